/*
 * Declares the views of one home floor row, plus a bindable floor model. The views are an edit
 * label, the nested module list, and a state area with an icon and text. The static inflate
 * overloads all end in inflateInternal with R.layout.item_home_rv, and bind wraps an existing
 * view. Without a component argument they use DataBindingUtil's default one. setFloor is abstract,
 * and getFloor returns mFloor.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.garnerix.ykq.house.R;

/**
 * Binding for item_home_rv. One floor of modules on the home page.
 */
public abstract class ItemHomeRvBinding extends ViewDataBinding {
  @NonNull
  public final TextView editTv;

  /**
   * Nothing in this binding sets an adapter on itemRv.
   */
  @NonNull
  public final RecyclerView itemRv;

  /**
   * rvState, rvStateIv and rvStateTv are only exposed, and the binding puts no values on them.
   */
  @NonNull
  public final LinearLayout rvState;

  @NonNull
  public final ImageView rvStateIv;

  @NonNull
  public final TextView rvStateTv;

  @Bindable
  protected HomeFloorModel mFloor;

  /**
   * The parameter order must match the subclass's call by position, which reads slots 2, 6, 3, 5
   * and 4.
   */
  protected ItemHomeRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editTv, RecyclerView itemRv, LinearLayout rvState, ImageView rvStateIv,
      TextView rvStateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.itemRv = itemRv;
    this.rvState = rvState;
    this.rvStateIv = rvStateIv;
    this.rvStateTv = rvStateTv;
  }

  public abstract void setFloor(@Nullable HomeFloorModel floor);

  @Nullable
  public HomeFloorModel getFloor() {
    return mFloor;
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ItemHomeRvBinding>inflateInternal(inflater, R.layout.item_home_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must place it.
    return ViewDataBinding.<ItemHomeRvBinding>inflateInternal(inflater, R.layout.item_home_rv, null, false, component);
  }

  public static ItemHomeRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRvBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from item_home_rv, because of the cast.
    return (ItemHomeRvBinding)bind(component, view, R.layout.item_home_rv);
  }
}
