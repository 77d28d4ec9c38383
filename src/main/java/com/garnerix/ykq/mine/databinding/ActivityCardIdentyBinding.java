package com.garnerix.ykq.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding;
import com.garnerix.ykq.mine.R;

/**
 * Binding for the activity_card_identy layout. Its only exposed view is the included head bar,
 * which keeps its own binding.
 */
public abstract class ActivityCardIdentyBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutActivityHeadBinding headBar;

  /**
   * _localFieldCount is how many observed slots the implementation tracks; it passes 1, for the
   * head bar.
   */
  protected ActivityCardIdentyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutActivityHeadBinding headBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
  }

  @NonNull
  public static ActivityCardIdentyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and leaves the work to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityCardIdentyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_card_identy and adds it to root only when attachToRoot is true; root may
    // be null.
    return ViewDataBinding.<ActivityCardIdentyBinding>inflateInternal(inflater, R.layout.activity_card_identy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardIdentyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityCardIdentyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityCardIdentyBinding>inflateInternal(inflater, R.layout.activity_card_identy, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_card_identy layout.
   */
  public static ActivityCardIdentyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityCardIdentyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardIdentyBinding)bind(component, view, R.layout.activity_card_identy);
  }
}
