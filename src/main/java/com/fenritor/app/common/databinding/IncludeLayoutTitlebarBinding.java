package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;

public abstract class IncludeLayoutTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvTitle;

  protected IncludeLayoutTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScan,
      RelativeLayout rlLeft,
      RelativeLayout rlRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScan = ivScan;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static IncludeLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutTitlebarBinding>inflateInternal(inflater, R.layout.include_layout_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static IncludeLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutTitlebarBinding>inflateInternal(inflater, R.layout.include_layout_titlebar, null, false, component);
  }

  public static IncludeLayoutTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static IncludeLayoutTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeLayoutTitlebarBinding)bind(component, view, R.layout.include_layout_titlebar);
  }
}
