/*
 * Abstract binding for the activity_instrument_bill_list layout: it exposes the title bar, the
 * filter and search rows, the refreshable list and the empty state. The layout declares no
 * variables, so the type only holds references and offers inflate and bind factories for
 * R.layout.activity_instrument_bill_list. The two included layouts appear as binding objects
 * rather than views. Their views are reached through those bindings, and their updates are driven
 * by the concrete subclass.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.widget.EmptyLayout;

/**
 * Binding for activity_instrument_bill_list. The meter ledger: title bar, filters or search bar, and the refreshable list.
 */
public abstract class ActivityInstrumentBillListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkProject;

  @NonNull
  public final CheckBox checkState;

  @NonNull
  public final CheckBox checkType;

  /**
   * The app's own EmptyLayout widget, held by reference only; this binding sets nothing on it.
   */
  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * The binding of the included title bar layout from the common module, not a view; its root view
   * sits inside this layout.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  /**
   * The binding of the included energy search layout, placed inside llSearch in the view tree.
   */
  @NonNull
  public final IncludeLayoutEnergySearchBinding includeSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final LinearLayout llSearchSpiner;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The list sits inside this refresh container; the binding itself sets no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  /**
   * The subclass passes 2 for _localFieldCount, one slot for each included binding, so changes in
   * either child can mark this binding dirty.
   */
  protected ActivityInstrumentBillListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkProject, CheckBox checkState, CheckBox checkType, EmptyLayout emptyLayout,
      IncludeLayoutTitlebarBinding headBar, IncludeLayoutEnergySearchBinding includeSearch,
      ImageView ivSearch, LinearLayout llProject, LinearLayout llSearch,
      LinearLayout llSearchContainer, LinearLayout llSearchSpiner, LinearLayout llState,
      LinearLayout llType, RecyclerView recyclerview, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvProject, TextView tvState, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkProject = checkProject;
    this.checkState = checkState;
    this.checkType = checkType;
    this.emptyLayout = emptyLayout;
    this.headBar = headBar;
    this.includeSearch = includeSearch;
    this.ivSearch = ivSearch;
    this.llProject = llProject;
    this.llSearch = llSearch;
    this.llSearchContainer = llSearchContainer;
    this.llSearchSpiner = llSearchSpiner;
    this.llState = llState;
    this.llType = llType;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvProject = tvProject;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityInstrumentBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the overloads that take a component are marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstrumentBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityInstrumentBillListBinding>inflateInternal(inflater, R.layout.activity_instrument_bill_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstrumentBillListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstrumentBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInstrumentBillListBinding>inflateInternal(inflater, R.layout.activity_instrument_bill_list, null, false, component);
  }

  public static ActivityInstrumentBillListBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_instrument_bill_list; otherwise the cast in
    // the next overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstrumentBillListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInstrumentBillListBinding)bind(component, view, R.layout.activity_instrument_bill_list);
  }
}
