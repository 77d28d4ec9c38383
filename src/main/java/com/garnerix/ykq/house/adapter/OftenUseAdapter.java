/*
 * Binds home shortcut entries as a name and an icon, adding a pending-count badge only for the
 * work-order module, and forwards clicks to an optional listener. The badge text size depends on
 * the count. For that reason the view's default size is cached once and restored for single-digit
 * counts.
 */
package com.garnerix.ykq.house.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.utils.GlideUtil;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garnerix.ykq.house.R;

/**
 * 首页常用功能适配器
 */
public class OftenUseAdapter extends BaseQuickAdapter<HomeManagements, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the default badge text size in pixels, taken from the first bound view. Zero means it
     * has not been captured yet.
     */
    private float mDefaultCountTextSize;

    public OftenUseAdapter() {
        super(R.layout.item_layout_home_often_use, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeManagements item) {
        holder.setText(R.id.tv_name, item.getModuleName());//功能名称
        TextView countView = holder.getView(R.id.tv_count);//工单管理未处理工单数量
        // The size is read before this adapter resizes any badge, so it holds the layout's size
        // rather than an 8sp or 10sp size left on a recycled view.
        if (mDefaultCountTextSize == 0) {
            mDefaultCountTextSize = countView.getTextSize();
        }
        if (TextUtils.equals("工单管理",item.getModuleName())){//是否为工单管理
            if(!TextUtils.isEmpty(item.getModuleNum())) {
                countView.setVisibility(View.VISIBLE);
                // moduleNum must be a decimal integer string, otherwise Integer.parseInt throws
                // NumberFormatException. For example, 150 shows "99+" at 8sp, 42 shows "42" at
                // 10sp and 7 shows "7" at the cached size.
                int count = Integer.parseInt(item.getModuleNum());
                if (count > 99) {//如果大于99，显示99+
                    countView.setText("99+");
                    countView.setTextSize(8f);
                } else if (count > 9){//>9和同9，字体大小不一样
                    countView.setText(item.getModuleNum());
                    countView.setTextSize(10f);
                } else {
                    countView.setText(item.getModuleNum());
                    // getTextSize returns pixels, so the cached size is restored with the pixel
                    // unit instead of the default sp.
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCountTextSize);
                }
            } else {
                countView.setVisibility(View.GONE);
            }
        } else {
            countView.setVisibility(View.GONE);
        }

        //功能图标，"更多"使用本地图片
        RoundedImageView ivIcon = holder.getView(R.id.iv_icon);
        // The "更多" (more) entry uses a bundled image. Other entries load their icon path appended
        // to a fixed address prefix.
        if (TextUtils.equals("更多",item.getModuleName())){
            ivIcon.setImageResource(R.drawable.img_home_oftenuse_more);
        } else {
            GlideUtil.loadImageWithNoPlaceHolder(Constants.PIC_ADDRESS + item.getModuleIcon(), ivIcon);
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
        void onItemClick(HomeManagements mHomeManagements);
    }
}
