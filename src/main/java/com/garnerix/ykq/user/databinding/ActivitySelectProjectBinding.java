/*
 * Declares the typed view holder for the select-project layout: a title bar binding, a
 * RecyclerView and the tvChangeCity TextView, each stored once in the constructor. Callers obtain
 * it through the static inflate or bind methods. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or bind
 * with R.layout.activity_select_project and cast the result to this type.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.user.R;

public abstract class ActivitySelectProjectBinding extends ViewDataBinding {

    @NonNull
    public final IncludeLayoutTitlebarBinding headBar;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvChangeCity;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observed local
     * fields the subclass tracks; the implementation passes 1, for headBar.
     */
    protected ActivitySelectProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeLayoutTitlebarBinding headBar, RecyclerView recyclerview, TextView tvChangeCity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headBar = headBar;
        this.recyclerview = recyclerview;
        this.tvChangeCity = tvChangeCity;
    }

    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySelectProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_project, null, false, component);
    }

    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; with a null root, no
        // layout params from a parent apply.
        return (ActivitySelectProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_project, root, attachToRoot, component);
    }

    /**
     * Use this on a view already inflated from this layout.
     */
    public static ActivitySelectProjectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectProjectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectProjectBinding)bind(component, view, R.layout.activity_select_project);
    }
}
