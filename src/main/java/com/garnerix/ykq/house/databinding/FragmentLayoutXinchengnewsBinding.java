/*
 * Gives typed access to the news tab's list, its empty-state container and a text view named
 * tvMore. All inflate overloads use R.layout.fragment_layout_xinchengnews through inflateInternal,
 * and bind casts the base result for the same layout. DataBindingUtil's default component is used
 * when none is passed. The binding declares no variables, so which of recyclerview and llEmpty is
 * visible is up to the caller.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_layout_xinchengnews. One news tab of the work bench.
 */
public abstract class FragmentLayoutXinchengnewsBinding extends ViewDataBinding {
  /**
   * A plain LinearLayout that the binding never shows or hides by itself.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvMore;

  /**
   * Views come in name order, llEmpty, recyclerview, tvMore, and each is stored as given.
   */
  protected FragmentLayoutXinchengnewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, RecyclerView recyclerview, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerview = recyclerview;
    this.tvMore = tvMore;
  }

  /**
   * With attachToRoot false, the caller must add the inflated root to a parent itself.
   */
  @NonNull
  public static FragmentLayoutXinchengnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutXinchengnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutXinchengnewsBinding>inflateInternal(inflater, R.layout.fragment_layout_xinchengnews, root, attachToRoot, component);
  }

  /**
   * Same as the root-aware overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentLayoutXinchengnewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutXinchengnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutXinchengnewsBinding>inflateInternal(inflater, R.layout.fragment_layout_xinchengnews, null, false, component);
  }

  /**
   * Wraps an existing view of this layout. The cast in the two-argument form holds only for
   * fragment_layout_xinchengnews.
   */
  public static FragmentLayoutXinchengnewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutXinchengnewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLayoutXinchengnewsBinding)bind(component, view, R.layout.fragment_layout_xinchengnews);
  }
}
