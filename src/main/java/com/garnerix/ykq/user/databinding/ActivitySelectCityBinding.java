/*
 * Abstract binding for activity_select_city. It holds the included title bar's binding, two
 * TextViews, the ListView of entries and a MySideBar. Unlike the login and privacy bindings it has
 * no bindable variable, so it declares no setter. Static inflate and bind factories pass
 * R.layout.activity_select_city to ViewDataBinding, which returns the concrete binding for that
 * layout.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.ui.adapter.MySideBar;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
  /**
   * A binding of the included title bar layout, not a View, so its views are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final TextView mainTv01;

  /**
   * Rows come from whatever adapter the activity sets on it; this binding sets none.
   */
  @NonNull
  public final ListView mainlist;

  @NonNull
  public final MySideBar myview;

  @NonNull
  public final TextView tvCity;

  /**
   * Each field is final and assigned only here, so the layout must supply every one of these
   * views.
   */
  protected ActivitySelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutTitlebarBinding headBar, TextView mainTv01, ListView mainlist, MySideBar myview,
      TextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
    this.mainTv01 = mainTv01;
    this.mainlist = mainlist;
    this.myview = myview;
    this.tvCity = tvCity;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, null, false, component);
  }

  public static ActivitySelectCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_select_city view; the cast holds only for that layout.
    return (ActivitySelectCityBinding)bind(component, view, R.layout.activity_select_city);
  }
}
