package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;

public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  protected ActivityQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flScan,
      IncludeLayoutTitlebarBinding headBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flScan = flScan;
    this.headBar = headBar;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, null, false, component);
  }

  public static ActivityQrcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityQrcodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeScanBinding)bind(component, view, R.layout.activity_qrcode_scan);
  }
}
