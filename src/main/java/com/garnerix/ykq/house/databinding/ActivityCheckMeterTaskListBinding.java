/*
 * Abstract data-binding class for the meter-check task-list layout, exposing its id views and two
 * included layouts as final fields that the protected constructor sets once. Static inflate and
 * bind factories build the binding from activity_check_meter_task_list; the deprecated ones take
 * an explicit binding component, and the rest use DataBindingUtil's default.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.house.R;

public abstract class ActivityCheckMeterTaskListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * headBar and includeSearch are nested bindings of included layouts, not views; the search
   * binding lives in this package, while the title bar's comes from the common module.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final IncludeLayoutEnergySearchBinding includeSearch;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The androidx.viewpager ViewPager rather than ViewPager2, held beside tabLayout in the same
   * layout.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are assigned to the fields in parameter order, so the concrete subclass must pass
   * the views in exactly this order.
   */
  protected ActivityCheckMeterTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, IncludeLayoutTitlebarBinding headBar,
      IncludeLayoutEnergySearchBinding includeSearch, ImageView ivDate, LinearLayout llScan,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.headBar = headBar;
    this.includeSearch = includeSearch;
    this.ivDate = ivDate;
    this.llScan = llScan;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCheckMeterTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckMeterTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckMeterTaskListBinding>inflateInternal(inflater, R.layout.activity_check_meter_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckMeterTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckMeterTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view, as with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityCheckMeterTaskListBinding>inflateInternal(inflater, R.layout.activity_check_meter_task_list, null, false, component);
  }

  public static ActivityCheckMeterTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckMeterTaskListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists instead of inflating; the cast narrows the generic binding
    // chosen by the layout id.
    return (ActivityCheckMeterTaskListBinding)bind(component, view, R.layout.activity_check_meter_task_list);
  }
}
