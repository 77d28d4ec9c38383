/*
 * Abstract binding for the search-bar layout, exposing its text field, clear icon and top
 * container as public final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.include_layout_energy_search. The bind overloads end in ViewDataBinding.bind. Both
 * use DataBindingUtil's default component when none is passed.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.R;

public abstract class IncludeLayoutEnergySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtSearchContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Subclasses pass the views they found, in this order. The three fields are assigned once and
   * never change.
   */
  protected IncludeLayoutEnergySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtSearchContent, ImageView ivClear, LinearLayout llTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearchContent = edtSearchContent;
    this.ivClear = ivClear;
    this.llTop = llTop;
  }

  @NonNull
  public static IncludeLayoutEnergySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutEnergySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root, layout
    // parameters from the layout's root element are not applied.
    return ViewDataBinding.<IncludeLayoutEnergySearchBinding>inflateInternal(inflater, R.layout.include_layout_energy_search, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEnergySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutEnergySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root view
    // somewhere.
    return ViewDataBinding.<IncludeLayoutEnergySearchBinding>inflateInternal(inflater, R.layout.include_layout_energy_search, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static IncludeLayoutEnergySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEnergySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_layout_energy_search. A view from
    // another layout yields a binding of another type and the cast throws.
    return (IncludeLayoutEnergySearchBinding)bind(component, view, R.layout.include_layout_energy_search);
  }
}
