package com.garnerix.ykq.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding;
import com.garnerix.ykq.mine.R;
import com.garnerix.ykq.mine.core.ui.MineActivity;

/**
 * Binding for the activity_mine layout: account, name, org and position text views, a log-out
 * button, the container layout, the head bar and a bindable MineActivity.
 */
public abstract class ActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView account;

  @NonNull
  public final IncludeLayoutActivityHeadBinding headBar;

  @NonNull
  public final Button logOut;

  @NonNull
  public final RelativeLayout mineRl;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView positionName;

  @Bindable
  protected MineActivity mActivity;

  /**
   * Views arrive in a fixed positional order. Adding one shifts every following argument, and the
   * implementation's call must change to match.
   */
  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView account, IncludeLayoutActivityHeadBinding headBar, Button logOut,
      RelativeLayout mineRl, TextView name, TextView orgName, TextView positionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.headBar = headBar;
    this.logOut = logOut;
    this.mineRl = mineRl;
    this.name = name;
    this.orgName = orgName;
    this.positionName = positionName;
  }

  @Nullable
  public MineActivity getActivity() {
    return mActivity;
  }

  /**
   * Each concrete binding supplies this. Null is accepted and clears the reference.
   */
  public abstract void setActivity(@Nullable MineActivity activity);

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_mine and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
  }

  public static ActivityMineBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_mine layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
  }
}
