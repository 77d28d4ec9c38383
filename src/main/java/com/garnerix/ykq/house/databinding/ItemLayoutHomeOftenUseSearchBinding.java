/*
 * Gives typed access to the single name text of a search result row for the often-used functions.
 * The constructor stores the view it is handed. The static methods inflate
 * item_layout_home_often_use_search, into a parent or not, or bind a view already inflated from
 * it, and the overloads without a component pass the default one.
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
 * Binding for item_layout_home_often_use_search. One function name found by the search.
 */
public abstract class ItemLayoutHomeOftenUseSearchBinding extends ViewDataBinding {
  /**
   * The only view exposed here; the root layout is kept by the implementing class.
   */
  @NonNull
  public final TextView tvName;

  protected ItemLayoutHomeOftenUseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLayoutHomeOftenUseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutHomeOftenUseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemLayoutHomeOftenUseSearchBinding>inflateInternal(inflater, R.layout.item_layout_home_often_use_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutHomeOftenUseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutHomeOftenUseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is inflated unattached.
    return ViewDataBinding.<ItemLayoutHomeOftenUseSearchBinding>inflateInternal(inflater, R.layout.item_layout_home_often_use_search, null, false, component);
  }

  public static ItemLayoutHomeOftenUseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutHomeOftenUseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutHomeOftenUseSearchBinding)bind(component, view, R.layout.item_layout_home_often_use_search);
  }
}
