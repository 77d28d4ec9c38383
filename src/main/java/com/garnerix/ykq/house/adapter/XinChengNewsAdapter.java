/*
 * Binds news entries as a title, a category, a formatted publish time, a read count and an
 * optional image. A tapped row's item goes to an optional listener.
 */
package com.garnerix.ykq.house.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.common.utils.GlideUtil;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.bean.HomeNewsInfo;

/**
 * 资讯列表适配器
 */
public class XinChengNewsAdapter extends BaseQuickAdapter<HomeNewsInfo, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public XinChengNewsAdapter() {
        super(R.layout.item_layout_xinchengzixun, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeNewsInfo item) {
        RoundedImageView ivIcon = holder.getView(R.id.iv_icon);
        holder.setText(R.id.tv_title, item.getNewsName());//新闻名称
        holder.setText(R.id.tv_label, item.getNewsCategoryName());//新闻类型
        // The item's raw date is converted by DateUtil.getStandardTime before it is shown.
        holder.setText(R.id.tv_time, DateUtil.getStandardTime(item.getNewsDate()));//发布时间
        holder.setText(R.id.tv_count, item.getNewsReadCount());//阅读量

        // Rows without an image path hide the icon. Other rows show it again, since recycled rows
        // keep their old visibility, and load the path appended to a fixed host prefix, using a
        // default drawable as the placeholder.
        if (TextUtils.isEmpty(item.newsImgPath)){
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder("https://portal.example" + item.newsImgPath, ivIcon, R.drawable.drawable_default);
        }
        holder.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Clicks are dropped when no listener is set.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(HomeNewsInfo homeNewsInfo);
    }
}
