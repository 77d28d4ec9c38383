/*
 * Gives typed access to the sixteen views of the fragment_home_2 layout. These run from the
 * message area and name labels to the banner, the task rows, two RecyclerViews, and a TabLayout
 * beside a WrapContentHeightViewPager. Its static inflate and bind methods pass that layout id to
 * ViewDataBinding, which creates the concrete binding. That binding's constructor supplies every
 * view once, and the final fields keep them.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.widget.WrapContentHeightViewPager;
import com.garnerix.ykq.house.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Binding for fragment_home_2. The work-bench tab: greeting, banner, tasks, often-used functions and the news tabs.
 */
public abstract class FragmentHome2Binding extends ViewDataBinding {
  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final ImageView ivMsgNumber;

  /**
   * Four LinearLayout fields cover the task area: llTaskAll, llTaskOne, llTaskMore and
   * llTaskEmpty. The binding only holds them and sets no visibility itself.
   */
  @NonNull
  public final LinearLayout llTaskAll;

  @NonNull
  public final LinearLayout llTaskEmpty;

  @NonNull
  public final LinearLayout llTaskMore;

  @NonNull
  public final LinearLayout llTaskOne;

  @NonNull
  public final RecyclerView recyclerViewOftenUse;

  @NonNull
  public final RecyclerView recyclerViewTask;

  @NonNull
  public final RelativeLayout rlMessage;

  /**
   * tabLayout and viewPager are separate fields, and the binding does not link them to each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMsgNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvTaskOneCount;

  @NonNull
  public final TextView tvTaskOneName;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Parameters follow field name order, not layout order, so a subclass passes its sixteen views
   * in that order.
   */
  protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner homeBanner, ImageView ivMsgNumber, LinearLayout llTaskAll, LinearLayout llTaskEmpty,
      LinearLayout llTaskMore, LinearLayout llTaskOne, RecyclerView recyclerViewOftenUse,
      RecyclerView recyclerViewTask, RelativeLayout rlMessage, TabLayout tabLayout,
      TextView tvMsgNumber, TextView tvName, TextView tvOrgName, TextView tvTaskOneCount,
      TextView tvTaskOneName, WrapContentHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.ivMsgNumber = ivMsgNumber;
    this.llTaskAll = llTaskAll;
    this.llTaskEmpty = llTaskEmpty;
    this.llTaskMore = llTaskMore;
    this.llTaskOne = llTaskOne;
    this.recyclerViewOftenUse = recyclerViewOftenUse;
    this.recyclerViewTask = recyclerViewTask;
    this.rlMessage = rlMessage;
    this.tabLayout = tabLayout;
    this.tvMsgNumber = tvMsgNumber;
    this.tvName = tvName;
    this.tvOrgName = tvOrgName;
    this.tvTaskOneCount = tvTaskOneCount;
    this.tvTaskOneName = tvTaskOneName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the layout is also
    // added to it.
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the top view.
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home_2, null, false, component);
  }

  public static FragmentHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of an inflated fragment_home_2 layout. The cast assumes that
    // layout id yields this binding type.
    return (FragmentHome2Binding)bind(component, view, R.layout.fragment_home_2);
  }
}
