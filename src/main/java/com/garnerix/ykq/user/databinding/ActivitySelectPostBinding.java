/*
 * Declares the typed view holder for the select-post layout: a title bar binding and a
 * RecyclerView, both set once in the constructor. The static inflate and bind methods are its
 * entry points. Each overload without a component fetches DataBindingUtil's default component and
 * forwards it, so every path ends in inflateInternal or bind with R.layout.activity_select_post,
 * and the result is cast to this type.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.user.R;

public abstract class ActivitySelectPostBinding extends ViewDataBinding {

    @NonNull
    public final IncludeLayoutTitlebarBinding headBar;
    @NonNull
    public final RecyclerView recyclerview;

    protected ActivitySelectPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeLayoutTitlebarBinding headBar, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headBar = headBar;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static ActivitySelectPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ActivitySelectPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_post, null, false, component);
    }

    @NonNull
    public static ActivitySelectPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivitySelectPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_post, root, attachToRoot, component);
    }

    /**
     * Binds to a root view already inflated from this layout rather than inflating a new one.
     */
    public static ActivitySelectPostBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectPostBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectPostBinding)bind(component, view, R.layout.activity_select_post);
    }
}
