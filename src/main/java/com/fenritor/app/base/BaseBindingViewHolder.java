/*
 * RecyclerView holder that binds its item view once at construction and keeps that binding for
 * reuse on every later bind, plus an untyped public data slot.
 */
package com.fenritor.app.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder{

    private final T binding;
    /**
     * Nothing in this class reads or writes this field.
     */
    public  Object data;

    public T getBinding() {
        return binding;
    }

    public BaseBindingViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }
}
