/*
 * Abstract binding for the activity_instrument_detail layout: it holds the included title bar
 * binding, a TabLayout, a ViewPager and a TextView. No variables are declared, so it only carries
 * references plus inflate and bind factories for R.layout.activity_instrument_detail. The concrete
 * subclass supplies the views and drives the title bar's updates.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.house.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_instrument_detail. Basic information and reading history of one meter, in two tabs.
 */
public abstract class ActivityInstrumentDetailBinding extends ViewDataBinding {
  /**
   * The binding of the included common title bar, not a view itself; its root is inside this
   * layout.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  /**
   * Both tabLayout and viewPager are plain references; nothing here links the two or adds pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCheckMeter;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 1 for _localFieldCount, the slot used to watch headBar for changes.
   */
  protected ActivityInstrumentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutTitlebarBinding headBar, TabLayout tabLayout, TextView tvCheckMeter,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
    this.tabLayout = tabLayout;
    this.tvCheckMeter = tvCheckMeter;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInstrumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and uses the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstrumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInstrumentDetailBinding>inflateInternal(inflater, R.layout.activity_instrument_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstrumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstrumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInstrumentDetailBinding>inflateInternal(inflater, R.layout.activity_instrument_detail, null, false, component);
  }

  public static ActivityInstrumentDetailBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_instrument_detail; a view from another layout makes
    // the cast fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstrumentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInstrumentDetailBinding)bind(component, view, R.layout.activity_instrument_detail);
  }
}
