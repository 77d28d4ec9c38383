/*
 * Declares the views of activity_edit_function, two text views and two RecyclerViews, as final
 * fields set once by the constructor, and offers static ways to get an instance. inflate builds
 * the layout and its binding together, with or without a parent, and bind wraps a view that is
 * already inflated. The overloads without a component use DataBindingUtil's default one.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.ykq.house.R;

/**
 * Binding for activity_edit_function. The first list holds the chosen functions, the second every module by floor.
 */
public abstract class ActivityEditFunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView center;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final RecyclerView managementRv;

  @NonNull
  public final TextView save;

  /**
   * The local field count tells the parent how many observable fields the subclass tracks.
   */
  protected ActivityEditFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView center, RecyclerView functionRv, RecyclerView managementRv, TextView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.functionRv = functionRv;
    this.managementRv = managementRv;
    this.save = save;
  }

  @NonNull
  public static ActivityEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the views are added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditFunctionBinding>inflateInternal(inflater, R.layout.activity_edit_function, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityEditFunctionBinding>inflateInternal(inflater, R.layout.activity_edit_function, null, false, component);
  }

  public static ActivityEditFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_edit_function layout.
    return (ActivityEditFunctionBinding)bind(component, view, R.layout.activity_edit_function);
  }
}
