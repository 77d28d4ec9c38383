/*
 * Binds a list to RecyclerView rows. onCreateViewHolder inflates getLayoutId into a
 * BaseBindingViewHolder; onBindViewHolder sets the row's item into the BR_id variable, runs the
 * bindings at once, hooks the row click, then calls onBindItem. setDataList swaps the list and
 * getItemCount reads its size.
 */
package com.fenritor.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.base.BaseBindingViewHolder;
import com.fenritor.app.base.event.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain list: each row is getLayoutId's data-binding layout, its BR_id variable
 * set to the item. B must be that layout's binding class; onBindViewHolder casts to it unchecked.
 */
public abstract class RVBindingAdapter<B extends ViewDataBinding, M> extends RecyclerView.Adapter<BaseBindingViewHolder> {

    private int BR_id;
    private LayoutInflater mInflater;
    /**
     * Never null: it starts empty and setDataList replaces null with an empty list.
     */
    private List<M> dataList = new ArrayList<>();
    protected ItemClickListener<M> itemClickListener;

    public RVBindingAdapter(Context context, int BR_id) {
        this.BR_id = BR_id;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItem(B binding, M model, int position);

    @NonNull
    @Override
    public BaseBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayoutId(), parent, false);
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position) {
        M item = dataList.get(position);
        holder.getBinding().setVariable(BR_id, item);
        // Executing now puts the item's values in the views before the row is measured or drawn,
        // instead of on the next frame.
        holder.getBinding().executePendingBindings();
        // The listener captures the item of this bind; a reused row is rebound, so a click reports
        // the item last bound to it.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(holder.itemView, item);
            }
        });
        // Runs after the variable is set, so onBindItem sees the binding already filled.
        onBindItem((B) holder.getBinding(), item, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Shows the given list (kept, not copied; null shows nothing) and redraws every row.
     */
    public void setDataList(List<M> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    public List<M> getDataList() {
        return dataList;
    }

    public void setOnItemClick(ItemClickListener<M> itemClick) {
        this.itemClickListener = itemClick;
    }
}
