/*
 * Paged RecyclerView adapter base that inflates a layout chosen by a subclass, puts each item into
 * the binding under one variable id, and forwards clicks to an optional listener. Subclasses
 * supply getLayoutId and onBindItem, and onBindItem runs after the item variable is set and bound.
 * Item diffing is left to the DiffUtil callback given to the constructor.
 */
package com.fenritor.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.base.BaseBindingViewHolder;
import com.fenritor.app.base.event.ItemClickListener;

import java.util.List;

public abstract class RVPageListAdapter<D extends ViewDataBinding, M> extends PagedListAdapter<M, BaseBindingViewHolder>{

    /**
     * Variable id that receives the item; the layout must declare a variable with this id, or
     * setVariable returns false and the item is never set.
     */
    private int BR_id;
    private Context mContext;
    private LayoutInflater mInflater;
    protected ItemClickListener<M> itemClickListener;

   protected RVPageListAdapter(Context context, int BR_id, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.BR_id = BR_id;
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Ids are not stable: getItemId returns the position, so an item's id changes when items
        // shift.
        setHasStableIds(false);
    }

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload means a partial update, so only the item variable is reset, without
        // executePendingBindings, the click listener or onBindItem; an empty list runs the full
        // bind.
        if (!payloads.isEmpty()) {
            holder.getBinding().setVariable(BR_id, getItem(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public BaseBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayoutId(), parent, false);
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, final int position) {
        // getItem can return null for a placeholder that is not loaded yet, so the variable and
        // onBindItem may receive null.
        holder.getBinding().setVariable(BR_id, getItem(position));
        holder.getBinding().executePendingBindings();
        // The position is read at click time because items can shift after binding, and
        // NO_POSITION is skipped while the holder is detached from the adapter.
        holder.itemView.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClicked(holder.itemView, getItem(current));
            }
        });
        // Unchecked cast: D must match the binding class the inflated layout produces, or the
        // subclass's onBindItem fails with a ClassCastException.
        onBindItem((D)holder.getBinding(), getItem(position));
    }

    public abstract void onBindItem(D holder, M item);

    public void setOnItemClick(ItemClickListener<M> itemClick) { this.itemClickListener = itemClick; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public void submitList(PagedList<M> pagedList) { super.submitList(pagedList); }


}
