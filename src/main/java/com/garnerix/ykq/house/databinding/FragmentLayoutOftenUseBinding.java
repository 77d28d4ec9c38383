/*
 * Wraps the often-used modules layout, whose only named view is a RecyclerView, so one floor of
 * modules can be shown through binding.recyclerview. Inflation and binding both go through
 * ViewDataBinding with R.layout.fragment_layout_often_use and, unless a component is passed,
 * DataBindingUtil's default one.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_layout_often_use. One floor of modules in the often-used function screen.
 */
public abstract class FragmentLayoutOftenUseBinding extends ViewDataBinding {
  /**
   * The only exposed view. The binding sets no adapter or layout manager on it, so the caller must
   * set both.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Stores the single view handed over by the subclass. _localFieldCount is the base class's count
   * of observable slots.
   */
  protected FragmentLayoutOftenUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static FragmentLayoutOftenUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutOftenUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutOftenUseBinding>inflateInternal(inflater, R.layout.fragment_layout_often_use, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: equal to passing a null root and no attaching.
   */
  @NonNull
  public static FragmentLayoutOftenUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutOftenUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutOftenUseBinding>inflateInternal(inflater, R.layout.fragment_layout_often_use, null, false, component);
  }

  /**
   * Use this when the view already exists. The cast below relies on it being inflated from
   * fragment_layout_often_use.
   */
  public static FragmentLayoutOftenUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutOftenUseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLayoutOftenUseBinding)bind(component, view, R.layout.fragment_layout_often_use);
  }
}
