package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;

public abstract class ActivityChangeHostBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RadioGroup rgHost;

  protected ActivityChangeHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm,
      IncludeLayoutTitlebarBinding headBar,
      RadioButton rbDev,
      RadioButton rbPro,
      RadioGroup rgHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.headBar = headBar;
    this.rbDev = rbDev;
    this.rbPro = rbPro;
    this.rgHost = rgHost;
  }

  @NonNull
  public static ActivityChangeHostBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityChangeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeHostBinding>inflateInternal(inflater, R.layout.activity_change_host, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeHostBinding>inflateInternal(inflater, R.layout.activity_change_host, null, false, component);
  }

  public static ActivityChangeHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityChangeHostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangeHostBinding)bind(component, view, R.layout.activity_change_host);
  }
}
