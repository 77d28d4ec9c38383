/*
 * Exposes the three working views of the meter reading-history layout: a SwipeRefreshLayout, a
 * RecyclerView and the app's own EmptyLayout widget. The static inflate and bind overloads resolve
 * R.layout.fragment_layout_instrument_check_meter_record through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed. The subclass fills the fields through
 * the protected constructor. No binding variables exist, so list content, refresh state and the
 * empty view are driven directly by the caller.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.widget.EmptyLayout;

/**
 * Binding for fragment_layout_instrument_check_meter_record. The reading history of one meter.
 */
public abstract class FragmentLayoutInstrumentCheckMeterRecordBinding extends ViewDataBinding {
  /**
   * EmptyLayout is a project widget. The binding only holds the reference and sets nothing on it.
   */
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow field name order, not layout order, and each view is stored as given.
   */
  protected FragmentLayoutInstrumentCheckMeterRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayout emptyLayout, RecyclerView recyclerview, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * With attachToRoot false, the caller must still add the inflated root to a parent.
   */
  @NonNull
  public static FragmentLayoutInstrumentCheckMeterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutInstrumentCheckMeterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutInstrumentCheckMeterRecordBinding>inflateInternal(inflater, R.layout.fragment_layout_instrument_check_meter_record, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view gets layout parameters only once it is added to a
   * container.
   */
  @NonNull
  public static FragmentLayoutInstrumentCheckMeterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutInstrumentCheckMeterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutInstrumentCheckMeterRecordBinding>inflateInternal(inflater, R.layout.fragment_layout_instrument_check_meter_record, null, false, component);
  }

  /**
   * Use this when the view was already inflated from this layout. The two-argument form casts the
   * base result and relies on that layout.
   */
  public static FragmentLayoutInstrumentCheckMeterRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutInstrumentCheckMeterRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLayoutInstrumentCheckMeterRecordBinding)bind(component, view, R.layout.fragment_layout_instrument_check_meter_record);
  }
}
