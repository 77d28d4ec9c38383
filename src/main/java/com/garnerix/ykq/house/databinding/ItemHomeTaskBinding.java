/*
 * Gives typed access to the four views of one task entry and nothing else. There are no bindable
 * variables, setters or dirty tracking, so code holding the binding writes tvCount, tvName and the
 * other views directly. The inflate overloads pass R.layout.item_home_task to inflateInternal, and
 * bind wraps an existing view. Both use DataBindingUtil's default component unless one is given.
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
 * Binding for item_home_task. One task count in the horizontal task list of the work bench.
 */
public abstract class ItemHomeTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * viewLine is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments are passed by position, so their order must match the subclass's call.
   */
  protected ItemHomeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBg, TextView tvCount, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBg = llBg;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemHomeTaskBinding>inflateInternal(inflater, R.layout.item_home_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is set and nothing is attached, so the caller must place the returned root.
    return ViewDataBinding.<ItemHomeTaskBinding>inflateInternal(inflater, R.layout.item_home_task, null, false, component);
  }

  public static ItemHomeTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from item_home_task.
    return (ItemHomeTaskBinding)bind(component, view, R.layout.item_home_task);
  }
}
