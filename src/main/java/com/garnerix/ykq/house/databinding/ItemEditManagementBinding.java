/*
 * Abstract binding for one management item. It exposes an icon and a plus icon as public final
 * fields and holds a @Bindable HomeManagements model. The subclass writes the model through
 * setManagements, and getManagements reads it back. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.item_edit_management. The bind overloads go
 * through ViewDataBinding.bind, using the default component when none is passed.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.garnerix.ykq.house.R;

public abstract class ItemEditManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPlus;

  /**
   * Null until setManagements runs. getManagements returns whatever was last stored.
   */
  @Bindable
  protected HomeManagements mManagements;

  /**
   * Subclasses pass both views, in this order. The fields never change afterwards.
   */
  protected ItemEditManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivPlus = ivPlus;
  }

  /**
   * Implementations must store the model and request a rebind so the item follows it.
   */
  public abstract void setManagements(@Nullable HomeManagements managements);

  @Nullable
  public HomeManagements getManagements() {
    return mManagements;
  }

  @NonNull
  public static ItemEditManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. A null root means the layout root's layout
    // parameters are not applied.
    return ViewDataBinding.<ItemEditManagementBinding>inflateInternal(inflater, R.layout.item_edit_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemEditManagementBinding>inflateInternal(inflater, R.layout.item_edit_management, null, false, component);
  }

  public static ItemEditManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_edit_management. A view from another layout makes
    // it throw.
    return (ItemEditManagementBinding)bind(component, view, R.layout.item_edit_management);
  }
}
