package com.garnerix.ykq.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;

/**
 * Binding for the activity_for_test layout: an account input, a submit button and an included
 * title bar.
 */
public abstract class ActivityForTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final IncludeLayoutTitlebarBinding title;

  /**
   * The argument order must match the implementation, which passes bindings[3], [2] and [1] for
   * button, text field and title.
   */
  protected ActivityForTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText edtAccount, IncludeLayoutTitlebarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtAccount = edtAccount;
    this.title = title;
  }

  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_for_test and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityForTestBinding>inflateInternal(inflater, com.garnerix.ykq.mine.R.layout.activity_for_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Attaches to no parent, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityForTestBinding>inflateInternal(inflater, com.garnerix.ykq.mine.R.layout.activity_for_test, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_for_test layout.
   */
  public static ActivityForTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityForTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForTestBinding)bind(component, view, com.garnerix.ykq.mine.R.layout.activity_for_test);
  }
}
