/*
 * Abstract binding for the activity_home layout: it holds the layout's views as final fields and
 * one bindable HomeActivity callback, and leaves setCallBack to a concrete subclass. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_home. The overloads without a component argument first fetch DataBindingUtil's
 * default component. The subclass builds the view instances and passes them up through the
 * protected constructor, so each field is assigned exactly once there.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.HomeActivity;
import com.garnerix.ykq.house.R;

/**
 * Binding for activity_home. The tab bar of the home screen; each tab calls back into HomeActivity.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKq;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivWorkBench;

  @NonNull
  public final LinearLayout llKq;

  @NonNull
  public final LinearLayout llLd;

  @NonNull
  public final TextView tvKq;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvWorkBench;

  @NonNull
  public final FrameLayout vpTab;

  /**
   * Read by the subclass when a tab is tapped; while it is null, taps do nothing.
   */
  @Bindable
  protected HomeActivity mCallBack;

  /**
   * _localFieldCount is the number of observable child objects the binding tracks.
   * ActivityHomeBindingImpl passes 0, so no child changes are watched.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKq, ImageView ivMine, ImageView ivWorkBench, LinearLayout llKq, LinearLayout llLd,
      TextView tvKq, TextView tvMine, TextView tvWorkBench, FrameLayout vpTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKq = ivKq;
    this.ivMine = ivMine;
    this.ivWorkBench = ivWorkBench;
    this.llKq = llKq;
    this.llLd = llLd;
    this.tvKq = tvKq;
    this.tvMine = tvMine;
    this.tvWorkBench = tvWorkBench;
    this.vpTab = vpTab;
  }

  /**
   * The implementation stores the activity, marks its dirty bit and requests a rebind; a null
   * argument is allowed.
   */
  public abstract void setCallBack(@Nullable HomeActivity callBack);

  @Nullable
  public HomeActivity getCallBack() {
    // Returns null until setCallBack has been called.
    return mCallBack;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so no custom binding adapters are applied unless one was
    // registered globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is built without parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // The view must already have been inflated from activity_home; bind casts the result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
