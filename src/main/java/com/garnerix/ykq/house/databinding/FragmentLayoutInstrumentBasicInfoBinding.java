/*
 * Holds typed references to the twelve text views of the meter basic-info layout, so callers can
 * fill them without looking views up by id. Every static factory ends in
 * ViewDataBinding.inflateInternal or the base bind call with
 * R.layout.fragment_layout_instrument_basic_info. When no component is given, each one passes
 * DataBindingUtil's default binding component. The concrete subclass supplies the views through
 * the protected constructor, and since the class declares no binding variables, text must be set
 * directly on the exposed fields.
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

import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_layout_instrument_basic_info. The basic information of one meter.
 */
public abstract class FragmentLayoutInstrumentBasicInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so each keeps the view found
   * when the binding was created. They are listed by name, which is also the order of the
   * constructor parameters.
   */
  @NonNull
  public final TextView tvBeilv;

  @NonNull
  public final TextView tvBrandModel;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvInstallPosition;

  @NonNull
  public final TextView tvJishu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayOut;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSourceCode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZero;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. Views are stored by
   * position, so a subclass must pass them in exactly this name order or a field gets the wrong
   * view.
   */
  protected FragmentLayoutInstrumentBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBeilv, TextView tvBrandModel, TextView tvCategory, TextView tvCode,
      TextView tvInstallPosition, TextView tvJishu, TextView tvName, TextView tvPayOut,
      TextView tvProject, TextView tvSourceCode, TextView tvState, TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBeilv = tvBeilv;
    this.tvBrandModel = tvBrandModel;
    this.tvCategory = tvCategory;
    this.tvCode = tvCode;
    this.tvInstallPosition = tvInstallPosition;
    this.tvJishu = tvJishu;
    this.tvName = tvName;
    this.tvPayOut = tvPayOut;
    this.tvProject = tvProject;
    this.tvSourceCode = tvSourceCode;
    this.tvState = tvState;
    this.tvZero = tvZero;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentLayoutInstrumentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root-aware overloads reach this one. A null component is accepted, and the concrete type
   * returned is chosen by the data binding library from the layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutInstrumentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutInstrumentBasicInfoBinding>inflateInternal(inflater, R.layout.fragment_layout_instrument_basic_info, root, attachToRoot, component);
  }

  /**
   * Same as the root-aware overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentLayoutInstrumentBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutInstrumentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated view gets no parent and no layout parameters from
    // one until the caller adds it somewhere.
    return ViewDataBinding.<FragmentLayoutInstrumentBasicInfoBinding>inflateInternal(inflater, R.layout.fragment_layout_instrument_basic_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentLayoutInstrumentBasicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutInstrumentBasicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view must come from
    // fragment_layout_instrument_basic_info for the cast to hold.
    return (FragmentLayoutInstrumentBasicInfoBinding)bind(component, view, R.layout.fragment_layout_instrument_basic_info);
  }
}
