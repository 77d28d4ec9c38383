package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;
import com.zentelor.commonui.titlebar.TitleBar;

public abstract class ActivityTestDemoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLocalH5;

  @NonNull
  public final Button btnTransport;

  @NonNull
  public final Button btnTransportUrl;

  @NonNull
  public final Button btnWordReport;

  @NonNull
  public final Button btnWx;

  @NonNull
  public final TitleBar titleBar;

  protected ActivityTestDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLocalH5,
      Button btnTransport,
      Button btnTransportUrl,
      Button btnWordReport,
      Button btnWx,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocalH5 = btnLocalH5;
    this.btnTransport = btnTransport;
    this.btnTransportUrl = btnTransportUrl;
    this.btnWordReport = btnWordReport;
    this.btnWx = btnWx;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDemoBinding>inflateInternal(inflater, R.layout.activity_test_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDemoBinding>inflateInternal(inflater, R.layout.activity_test_demo, null, false, component);
  }

  public static ActivityTestDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityTestDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestDemoBinding)bind(component, view, R.layout.activity_test_demo);
  }
}
