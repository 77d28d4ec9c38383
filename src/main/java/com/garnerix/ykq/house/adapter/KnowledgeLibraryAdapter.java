/*
 * Binds course entries showing a title, the category with a learner count, a star rating and an
 * optional cover image. A click on a row passes that course to an optional listener.
 */
package com.garnerix.ykq.house.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.common.utils.GlideUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.bean.KnowledgeLibraryInfo;
import com.garnerix.ykq.house.widget.StarRatingBar;

/**
 * 知识库列表适配器
 */
public class KnowledgeLibraryAdapter extends BaseQuickAdapter<KnowledgeLibraryInfo, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public KnowledgeLibraryAdapter() {
        super(R.layout.item_layout_knowledgelibrary, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final KnowledgeLibraryInfo item) {
        StarRatingBar star = holder.getView(R.id.rating_bar);
        RoundedImageView ivIcon = holder.getView(R.id.iv_icon);
        // An empty learner count is written back into the item as "0", so the label reads
        // "category | 0人学习" and the item keeps that value afterwards.
        if (TextUtils.isEmpty(item.learnStudentTotal)){
            item.learnStudentTotal = "0";
        }
        holder.setText(R.id.tv_title, item.name);//课程名称
        holder.setText(R.id.tv_label,  item.courseCategoryName + " | " + item.learnStudentTotal + "人学习");//课程分类+有多少人加入学习
        // The star count is the grade truncated to an int, so 3.7 shows 3 stars and 0.5 falls into
        // the unrated branch. Rated rows get a transparent empty-star drawable so only filled
        // stars appear. Unrated rows show the unselected star drawable with zero stars.
        if (item.averageGrade != null && item.averageGrade.intValue() != 0){
            //根据平均分换成对应星级数
            star.setStarEmptyDrawable(holder.itemView.getResources().getDrawable(R.drawable.trans_bg));
            star.setStar(item.averageGrade.intValue());
        } else {
            star.setStarEmptyDrawable(holder.itemView.getResources().getDrawable(R.drawable.img_knowledge_star_unselected));
            star.setStar(0f);
        }

        // The icon is hidden when there is no cover URL and shown again otherwise, because
        // recycled rows keep the visibility they last had.
        if (TextUtils.isEmpty(item.coverUrl)){
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithNoPlaceHolder(item.coverUrl, ivIcon);
        }
        holder.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(KnowledgeLibraryInfo knowledgeLibraryInfo);
    }
}
