/*
 * Declares the header text view and the nested list of one floor on the edit screen, with a
 * bindable floor model, plus the factories that build the binding. All inflate overloads pass
 * R.layout.item_edit_rv to inflateInternal, and bind wraps an existing view. Both use
 * DataBindingUtil's default component unless one is given. setFloor is left to the concrete class,
 * and getFloor just returns mFloor.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for item_edit_rv. One floor of modules on the edit screen.
 */
public abstract class ItemEditRvBinding extends ViewDataBinding {
  /**
   * Nothing in this binding sets an adapter or layout manager on itemRv.
   */
  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView remarksTv;

  @Bindable
  protected HomeFloorModel mFloor;

  /**
   * Views are passed by position, so this order must match the subclass's call.
   */
  protected ItemEditRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemRv, TextView remarksTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRv = itemRv;
    this.remarksTv = remarksTv;
  }

  public abstract void setFloor(@Nullable HomeFloorModel floor);

  @Nullable
  public HomeFloorModel getFloor() {
    return mFloor;
  }

  @NonNull
  public static ItemEditRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ItemEditRvBinding>inflateInternal(inflater, R.layout.item_edit_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back with no parent and no parent layout params.
    return ViewDataBinding.<ItemEditRvBinding>inflateInternal(inflater, R.layout.item_edit_rv, null, false, component);
  }

  public static ItemEditRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_edit_rv for the cast to hold.
    return (ItemEditRvBinding)bind(component, view, R.layout.item_edit_rv);
  }
}
