/*
 * Gives typed access to the one label text of a meter label item. The constructor keeps the view
 * handed over by the implementing class. The static methods inflate
 * item_layout_instrumentbill_label, attached to a parent or not, or bind a view already inflated
 * from it; the overloads without a component use the default one.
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
 * Binding for item_layout_instrumentbill_label. One label of a meter in the ledger.
 */
public abstract class ItemLayoutInstrumentbillLabelBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the tv_label view.
   */
  @NonNull
  public final TextView tvLabel;

  protected ItemLayoutInstrumentbillLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemLayoutInstrumentbillLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutInstrumentbillLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a parent given, the parent only supplies layout parameters.
    return ViewDataBinding.<ItemLayoutInstrumentbillLabelBinding>inflateInternal(inflater, R.layout.item_layout_instrumentbill_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutInstrumentbillLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutInstrumentbillLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<ItemLayoutInstrumentbillLabelBinding>inflateInternal(inflater, R.layout.item_layout_instrumentbill_label, null, false, component);
  }

  public static ItemLayoutInstrumentbillLabelBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutInstrumentbillLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutInstrumentbillLabelBinding)bind(component, view, R.layout.item_layout_instrumentbill_label);
  }
}
