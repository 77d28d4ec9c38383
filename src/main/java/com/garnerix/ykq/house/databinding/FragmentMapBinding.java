/*
 * Binds the attendance map layout, which has two text views, two image views, an AMap 2D MapView
 * and a prompt LinearLayout, plus one String variable named time. setTime is abstract, so how the
 * value is stored and reaches the views depends on the concrete subclass. getTime only reads
 * mTime, which stays null until something assigns it. Inflation and binding go through
 * ViewDataBinding with R.layout.fragment_layout_map's counterpart R.layout.fragment_map, using
 * DataBindingUtil's default component when none is passed.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;
import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_map. The attendance map with the clock-in buttons; time is the day's clock-in line.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommKq;

  @NonNull
  public final TextView btnPublicKq;

  @NonNull
  public final ImageView calendar;

  /**
   * The binding only holds this MapView and calls none of its methods.
   */
  @NonNull
  public final MapView mapviewgaode;

  @NonNull
  public final ImageView positioning;

  @NonNull
  public final LinearLayout promptLl;

  @Bindable
  protected String mTime;

  /**
   * Views arrive in name order. mTime is not touched here, so it starts null.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommKq, TextView btnPublicKq, ImageView calendar, MapView mapviewgaode,
      ImageView positioning, LinearLayout promptLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommKq = btnCommKq;
    this.btnPublicKq = btnPublicKq;
    this.calendar = calendar;
    this.mapviewgaode = mapviewgaode;
    this.positioning = positioning;
    this.promptLl = promptLl;
  }

  /**
   * Implemented by the concrete binding, which decides how the value reaches the views. Null is
   * accepted by the signature.
   */
  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: equal to passing a null root and no attaching.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  /**
   * Wraps an existing view. The two-argument form's cast requires it to come from fragment_map.
   */
  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
