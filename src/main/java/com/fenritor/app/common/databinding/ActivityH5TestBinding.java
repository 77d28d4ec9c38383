package com.fenritor.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.common.R;
import com.zentelor.commonui.titlebar.TitleBar;
import com.zentelor.commonui.widget.ClearEditText;

public abstract class ActivityH5TestBinding extends ViewDataBinding {
  @NonNull
  public final Button btn192;

  @NonNull
  public final Button btnDian;

  @NonNull
  public final Button btnHttp;

  @NonNull
  public final Button btnJing;

  @NonNull
  public final Button btnXie;

  @NonNull
  public final ClearEditText edtContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJump;

  protected ActivityH5TestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn192,
      Button btnDian,
      Button btnHttp,
      Button btnJing,
      Button btnXie,
      ClearEditText edtContent,
      RecyclerView recyclerView,
      TitleBar titleBar,
      TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn192 = btn192;
    this.btnDian = btnDian;
    this.btnHttp = btnHttp;
    this.btnJing = btnJing;
    this.btnXie = btnXie;
    this.edtContent = edtContent;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvJump = tvJump;
  }

  @NonNull
  public static ActivityH5TestBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityH5TestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityH5TestBinding>inflateInternal(inflater, R.layout.activity_h5_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityH5TestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityH5TestBinding>inflateInternal(inflater, R.layout.activity_h5_test, null, false, component);
  }

  public static ActivityH5TestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityH5TestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityH5TestBinding)bind(component, view, R.layout.activity_h5_test);
  }
}
