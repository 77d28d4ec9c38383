/*
 * Declares the three views of one module cell on the home page and a bindable HomeManagements. Its
 * factories either inflate R.layout.item_home_child through inflateInternal or bind an existing
 * view. Every factory without a component argument uses DataBindingUtil's default component.
 * setManagements is abstract, and getManagements returns whatever mManagements holds.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.garnerix.ykq.house.R;

/**
 * Binding for item_home_child. One module of a home floor.
 */
public abstract class ItemHomeChildBinding extends ViewDataBinding {
  /**
   * Holds the layout's root, since the implementation fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout homeChildRl;

  @NonNull
  public final ImageView iv;

  /**
   * tvCounts is exposed for callers to fill, and no bound value reaches it.
   */
  @NonNull
  public final TextView tvCounts;

  @Bindable
  protected HomeManagements mManagements;

  /**
   * The order of the view arguments is fixed and must match the subclass's call by position.
   */
  protected ItemHomeChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeChildRl, ImageView iv, TextView tvCounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeChildRl = homeChildRl;
    this.iv = iv;
    this.tvCounts = tvCounts;
  }

  public abstract void setManagements(@Nullable HomeManagements managements);

  @Nullable
  public HomeManagements getManagements() {
    return mManagements;
  }

  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and when attachToRoot is true the view is also added to root.
    return ViewDataBinding.<ItemHomeChildBinding>inflateInternal(inflater, R.layout.item_home_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it.
    return ViewDataBinding.<ItemHomeChildBinding>inflateInternal(inflater, R.layout.item_home_child, null, false, component);
  }

  public static ItemHomeChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so pass only views inflated from item_home_child.
    return (ItemHomeChildBinding)bind(component, view, R.layout.item_home_child);
  }
}
