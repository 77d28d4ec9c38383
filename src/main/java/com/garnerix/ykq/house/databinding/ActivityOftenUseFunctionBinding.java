/*
 * Abstract binding for the activity_often_use_function layout. It exposes a search field with two
 * image buttons, a history row, four RecyclerViews, and a TabLayout above a
 * WrapContentHeightViewPager. No variables or included layouts are declared, so it only holds
 * these references. Its static inflate and bind overloads all resolve to
 * R.layout.activity_often_use_function, using DataBindingUtil's default component when none is
 * passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.widget.WrapContentHeightViewPager;
import com.garnerix.ykq.house.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_often_use_function. Often-used and recent functions, all modules by tab, and the function search.
 */
public abstract class ActivityOftenUseFunctionBinding extends ViewDataBinding {
  /**
   * Plain view reference; this binding sets no text watcher or listener on it.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivSearchContentClear;

  @NonNull
  public final ImageView ivSearchContentDel;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Held as a view only; nothing in this binding shows or hides it.
   */
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final RecyclerView recyclerViewOftenUse;

  @NonNull
  public final RecyclerView recyclerViewRecent;

  /**
   * Two separate lists, recyclerviewsearch and recyclerviewsearchcontent; the binding gives
   * neither an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerviewsearch;

  @NonNull
  public final RecyclerView recyclerviewsearchcontent;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The ViewPager subclass from the common business module, held as a plain reference; pages are
   * not set here.
   */
  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Every field is final and assigned once here from the views the concrete subclass finds.
   */
  protected ActivityOftenUseFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtSearch, ImageView ivSearchContentClear, ImageView ivSearchContentDel,
      LinearLayout llContainer, LinearLayout llHistory, LinearLayout llSearchContainer,
      RecyclerView recyclerViewOftenUse, RecyclerView recyclerViewRecent,
      RecyclerView recyclerviewsearch, RecyclerView recyclerviewsearchcontent, TabLayout tabLayout,
      WrapContentHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.ivSearchContentClear = ivSearchContentClear;
    this.ivSearchContentDel = ivSearchContentDel;
    this.llContainer = llContainer;
    this.llHistory = llHistory;
    this.llSearchContainer = llSearchContainer;
    this.recyclerViewOftenUse = recyclerViewOftenUse;
    this.recyclerViewRecent = recyclerViewRecent;
    this.recyclerviewsearch = recyclerviewsearch;
    this.recyclerviewsearchcontent = recyclerviewsearchcontent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOftenUseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOftenUseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityOftenUseFunctionBinding>inflateInternal(inflater, R.layout.activity_often_use_function, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOftenUseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout parameters until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOftenUseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOftenUseFunctionBinding>inflateInternal(inflater, R.layout.activity_often_use_function, null, false, component);
  }

  public static ActivityOftenUseFunctionBinding bind(@NonNull View view) {
    // The view must come from activity_often_use_function, because the overload below casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOftenUseFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOftenUseFunctionBinding)bind(component, view, R.layout.activity_often_use_function);
  }
}
