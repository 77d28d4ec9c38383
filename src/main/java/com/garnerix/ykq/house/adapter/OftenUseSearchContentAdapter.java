/*
 * Lists plain strings as tappable rows, using each string as the row's name, and hands the tapped
 * string to an optional listener.
 */
package com.garnerix.ykq.house.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.house.R;

/**
 * 首页常用功能搜索内容展示适配器
 */
public class OftenUseSearchContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public OftenUseSearchContentAdapter() {
        super(R.layout.item_layout_home_often_use_search, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        // Each item is a bare string with no other fields, so the name label is the only view
        // bound per row.
        holder.setText(R.id.tv_name, item);//功能名称

        holder.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // If no listener is set, taps do nothing. The value passed is the same string
                // shown in the row.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }
}
