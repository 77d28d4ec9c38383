/*
 * Gives typed access to two views of the fragment_kaoqing layout, a TextView and a LinearLayout.
 * Its static inflate and bind methods pass that layout id to ViewDataBinding to create the
 * concrete binding.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_kaoqing. The attendance tab placeholder.
 */
public abstract class FragmentKaoqingBinding extends ViewDataBinding {
  @NonNull
  public final TextView kaoqingInfo;

  @NonNull
  public final LinearLayout promptLl;

  /**
   * Parameters follow field name order, kaoqingInfo then promptLl. Their types differ, so a
   * swapped pair would fail to compile.
   */
  protected FragmentKaoqingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView kaoqingInfo, LinearLayout promptLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kaoqingInfo = kaoqingInfo;
    this.promptLl = promptLl;
  }

  @NonNull
  public static FragmentKaoqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKaoqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout params.
    return ViewDataBinding.<FragmentKaoqingBinding>inflateInternal(inflater, R.layout.fragment_kaoqing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKaoqingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKaoqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null, so the top view is returned detached for the caller to add.
    return ViewDataBinding.<FragmentKaoqingBinding>inflateInternal(inflater, R.layout.fragment_kaoqing, null, false, component);
  }

  public static FragmentKaoqingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKaoqingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of an inflated fragment_kaoqing layout. The cast assumes that
    // layout id yields this binding type.
    return (FragmentKaoqingBinding)bind(component, view, R.layout.fragment_kaoqing);
  }
}
