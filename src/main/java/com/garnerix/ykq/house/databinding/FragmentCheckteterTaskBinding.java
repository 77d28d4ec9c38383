/*
 * Gives typed access to the four views of the fragment_checkteter_task layout: a submit button, a
 * swipe-refresh container, a RecyclerView and an EmptyLayout. The static inflate and bind methods
 * pass that layout id to ViewDataBinding, which builds the concrete binding. That binding's
 * constructor hands the views in once, and the final fields keep them for its lifetime.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.widget.EmptyLayout;

/**
 * Binding for fragment_checkteter_task. Open reading tasks, with a button to submit the offline readings.
 */
public abstract class FragmentCheckteterTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow field name order (btnSubmit, emptyLayout, recyclerview, swipeRefreshLayout),
   * not the layout's view order.
   */
  protected FragmentCheckteterTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EmptyLayout emptyLayout, RecyclerView recyclerview,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentCheckteterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckteterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only lends layout params. The
    // returned binding wraps the layout's top view either way.
    return ViewDataBinding.<FragmentCheckteterTaskBinding>inflateInternal(inflater, R.layout.fragment_checkteter_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckteterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckteterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false, so the caller adds the view
    // later.
    return ViewDataBinding.<FragmentCheckteterTaskBinding>inflateInternal(inflater, R.layout.fragment_checkteter_task, null, false, component);
  }

  public static FragmentCheckteterTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckteterTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of an inflated fragment_checkteter_task layout. The cast assumes
    // that layout id yields this binding type.
    return (FragmentCheckteterTaskBinding)bind(component, view, R.layout.fragment_checkteter_task);
  }
}
