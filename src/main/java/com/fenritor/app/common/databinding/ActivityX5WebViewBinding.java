package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;

public abstract class ActivityX5WebViewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected ActivityX5WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutTitlebarBinding headBar,
      ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityX5WebViewBinding>inflateInternal(inflater, R.layout.activity_x5_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityX5WebViewBinding>inflateInternal(inflater, R.layout.activity_x5_web_view, null, false, component);
  }

  public static ActivityX5WebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityX5WebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityX5WebViewBinding)bind(component, view, R.layout.activity_x5_web_view);
  }
}
