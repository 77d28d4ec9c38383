/*
 * Declares an included title bar binding and three LinearLayouts as final fields filled once by
 * the constructor, plus static factories. inflate builds activity_energy_menu with its binding,
 * under an optional parent, and bind attaches to a view already inflated from it. Overloads
 * without a component fall back to DataBindingUtil's default.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.house.R;

/**
 * Binding for activity_energy_menu. Three menu entries under the common title bar.
 */
public abstract class ActivityEnergyMenuBinding extends ViewDataBinding {
  /**
   * An included layout comes back as its own binding, not a view, so its views are reached through
   * it.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final LinearLayout llChaobiaofuhe;

  @NonNull
  public final LinearLayout llChaobiaorenwu;

  @NonNull
  public final LinearLayout llYibiaotaizhang;

  /**
   * The subclass passes how many observable local fields it tracks, and the title bar counts as
   * one.
   */
  protected ActivityEnergyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutTitlebarBinding headBar, LinearLayout llChaobiaofuhe,
      LinearLayout llChaobiaorenwu, LinearLayout llYibiaotaizhang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBar = headBar;
    this.llChaobiaofuhe = llChaobiaofuhe;
    this.llChaobiaorenwu = llChaobiaorenwu;
    this.llYibiaotaizhang = llYibiaotaizhang;
  }

  @NonNull
  public static ActivityEnergyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnergyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the views are added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityEnergyMenuBinding>inflateInternal(inflater, R.layout.activity_energy_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnergyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnergyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view.
    return ViewDataBinding.<ActivityEnergyMenuBinding>inflateInternal(inflater, R.layout.activity_energy_menu, null, false, component);
  }

  public static ActivityEnergyMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnergyMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_energy_menu.
    return (ActivityEnergyMenuBinding)bind(component, view, R.layout.activity_energy_menu);
  }
}
