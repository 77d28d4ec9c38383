/*
 * Gives typed access to the three views of the fragment_checkteter_complete layout: a
 * swipe-refresh container, a RecyclerView and an EmptyLayout. Its static inflate and bind methods
 * all end in ViewDataBinding's inflateInternal or bind with that layout id. These return the
 * concrete binding, whose constructor supplies the views once to the final fields.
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
 * Binding for fragment_checkteter_complete. Completed reading tasks.
 */
public abstract class FragmentCheckteterCompleteBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Takes views already found in the inflated tree. _localFieldCount sizes the base class's set of
   * observed fields.
   */
  protected FragmentCheckteterCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayout emptyLayout, RecyclerView recyclerview, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentCheckteterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckteterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params. In both cases the returned binding wraps the layout's own top view.
    return ViewDataBinding.<FragmentCheckteterCompleteBinding>inflateInternal(inflater, R.layout.fragment_checkteter_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckteterCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckteterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view gets no layout params until the caller attaches it.
    return ViewDataBinding.<FragmentCheckteterCompleteBinding>inflateInternal(inflater, R.layout.fragment_checkteter_complete, null, false, component);
  }

  public static FragmentCheckteterCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckteterCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an already inflated fragment_checkteter_complete layout. The cast
    // relies on that layout id producing this binding type.
    return (FragmentCheckteterCompleteBinding)bind(component, view, R.layout.fragment_checkteter_complete);
  }
}
