/*
 * Gives typed access to the four views of the often-used function item in edit mode: rounded icon,
 * type image, name and count. Its constructor stores the views handed over by the implementing
 * class. The static methods inflate item_layout_home_often_use_edit or bind a view already
 * inflated from it, and the short overloads supply the default component.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for item_layout_home_often_use_edit. One function with its add or remove mark.
 */
public abstract class ItemLayoutHomeOftenUseEditBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * A plain ImageView beside the rounded icon, filled from slot 2, the iv_type view.
   */
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments come in field order (icon, type, count, name), which is not the slot order of the id
   * table.
   */
  protected ItemLayoutHomeOftenUseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivIcon, ImageView ivType, TextView tvCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivType = ivType;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLayoutHomeOftenUseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutHomeOftenUseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a parent given, the parent only supplies layout parameters.
    return ViewDataBinding.<ItemLayoutHomeOftenUseEditBinding>inflateInternal(inflater, R.layout.item_layout_home_often_use_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutHomeOftenUseEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutHomeOftenUseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without parent layout parameters.
    return ViewDataBinding.<ItemLayoutHomeOftenUseEditBinding>inflateInternal(inflater, R.layout.item_layout_home_often_use_edit, null, false, component);
  }

  public static ItemLayoutHomeOftenUseEditBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutHomeOftenUseEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutHomeOftenUseEditBinding)bind(component, view, R.layout.item_layout_home_often_use_edit);
  }
}
