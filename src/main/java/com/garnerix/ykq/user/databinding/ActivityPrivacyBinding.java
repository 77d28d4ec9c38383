/*
 * Abstract binding for activity_privacy. It exposes the binding of the included head bar and a
 * bindable LoginActivity callback. Static inflate and bind factories pass
 * R.layout.activity_privacy to ViewDataBinding, which returns the concrete subclass.
 * ActivityPrivacyBindingImpl implements setCallBack and forwards invalidation and lifecycle calls
 * to the head bar.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.ui.LoginActivity;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  /**
   * A binding object of the included layout, not a View, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final IncludeLayoutActivityHeadBinding headBar;

  /**
   * Stored by setCallBack in the subclass, and no view in this layout is bound to it.
   */
  @Bindable
  protected LoginActivity mCallBack;

  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutActivityHeadBinding headBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
  }

  public abstract void setCallBack(@Nullable LoginActivity callBack);

  @Nullable
  public LoginActivity getCallBack() {
    return mCallBack;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_privacy view; the cast holds only for that layout.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
