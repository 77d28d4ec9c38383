/*
 * Declares the binding for the home task list row: it holds the task shown in the row and offers
 * the static ways to obtain one. The inflate overloads without a component pass the default
 * component on to the deprecated ones, which inflate the fixed layout, optionally into a parent.
 * bind does the same for a view that is already inflated. setTask is left to the implementing
 * class, which also marks the row for a rebind.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.library.uc.user.model.TasksAndCardModel.TaskDetails;
import com.garnerix.ykq.house.R;

/**
 * Binding for item_home_task_rv. One task of the home page.
 */
public abstract class ItemHomeTaskRvBinding extends ViewDataBinding {
  /**
   * Last task handed to setTask; it is null until one is set, and the row then shows null in both
   * texts.
   */
  @Bindable
  protected TaskDetails mTask;

  protected ItemHomeTaskRvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTask(@Nullable TaskDetails task);

  @Nullable
  public TaskDetails getTask() {
    return mTask;
  }

  @NonNull
  public static ItemHomeTaskRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTaskRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemHomeTaskRvBinding>inflateInternal(inflater, R.layout.item_home_task_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTaskRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTaskRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view comes back unattached, so the caller must add it to a layout itself.
    return ViewDataBinding.<ItemHomeTaskRvBinding>inflateInternal(inflater, R.layout.item_home_task_rv, null, false, component);
  }

  public static ItemHomeTaskRvBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTaskRvBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeTaskRvBinding)bind(component, view, R.layout.item_home_task_rv);
  }
}
