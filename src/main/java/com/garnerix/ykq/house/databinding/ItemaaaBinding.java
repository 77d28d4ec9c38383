/*
 * Exposes typed references to the views of the itemaaa layout (a frame layout, a radio group with
 * three radio buttons and a plain view) along with static factories that inflate or bind that
 * layout. Each overload without a component argument forwards to its component-taking counterpart
 * with DataBindingUtil's default component. Those counterparts pass R.layout.itemaaa to the
 * ViewDataBinding helpers, which build the concrete binding. All view fields are final and are
 * assigned once in the constructor.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.R;

public abstract class ItemaaaBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final RadioGroup radioGroupMain;

  @NonNull
  public final RadioButton rbt1;

  @NonNull
  public final RadioButton rbt2;

  @NonNull
  public final RadioButton rbt3;

  @NonNull
  public final View viewMain;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored exactly
   * as given.
   */
  protected ItemaaaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutMain, RadioGroup radioGroupMain, RadioButton rbt1, RadioButton rbt2,
      RadioButton rbt3, View viewMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutMain = frameLayoutMain;
    this.radioGroupMain = radioGroupMain;
    this.rbt1 = rbt1;
    this.rbt2 = rbt2;
    this.rbt3 = rbt3;
    this.viewMain = viewMain;
  }

  @NonNull
  public static ItemaaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemaaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated hierarchy is added to root.
    return ViewDataBinding.<ItemaaaBinding>inflateInternal(inflater, R.layout.itemaaa, root, attachToRoot, component);
  }

  @NonNull
  public static ItemaaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemaaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached hierarchy.
    return ViewDataBinding.<ItemaaaBinding>inflateInternal(inflater, R.layout.itemaaa, null, false, component);
  }

  public static ItemaaaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemaaaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to create for view, so the cast holds only for
    // views inflated from R.layout.itemaaa.
    return (ItemaaaBinding)bind(component, view, R.layout.itemaaa);
  }
}
