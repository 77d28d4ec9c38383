/*
 * Binds shortcut entries for the editing screen: name, icon, and a pending-count badge for the
 * work-order module. In edit mode an add or remove marker replaces the badge. The edit flag is
 * adapter-wide state read by both binding and clicks. A click reports the item, its current
 * position and that flag to an optional listener.
 */
package com.garnerix.ykq.house.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
 * 首页常用功能编辑适配器
 */
public class OftenUseEditAdapter extends BaseQuickAdapter<HomeManagements, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Changing this flag affects only rows bound afterwards. Visible rows update when the adapter
     * rebinds them, for example after notifyDataSetChanged.
     */
    private boolean editStatus;
    private float mCountTextSize;

    public OftenUseEditAdapter() {
        super(R.layout.item_layout_home_often_use_edit, null);
        editStatus = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public void setEditStatus(boolean editStatus){
        this.editStatus = editStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeManagements item) {
        helper.setText(R.id.tv_name, item.getModuleName());//功能名称

        //功能图标
        RoundedImageView ivIcon = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.getModuleIcon())){
            GlideUtil.loadImageWithNoPlaceHolder(Constants.PIC_ADDRESS + item.getModuleIcon(), ivIcon);
        } else {
            // Clears the image so a recycled row does not keep the previous item's icon.
            ivIcon.setImageDrawable(null);
        }

        TextView countView = helper.getView(R.id.tv_count);//工单管理未处理工单数量
        // The size is cached before any badge is resized here, so it holds the layout's pixel
        // size. It is restored for counts up to 9, while counts from 10 to 99 use 10sp and
        // anything above 99 shows "99+" at 8sp.
        if (mCountTextSize == 0f) {
            mCountTextSize = countView.getTextSize();
        }
        if (TextUtils.equals("工单管理",item.getModuleName())){//是否为工单管理
            if(!TextUtils.isEmpty(item.getModuleNum())) {
                countView.setVisibility(View.VISIBLE);
                // moduleNum must parse as an int. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                int count = Integer.parseInt(item.getModuleNum());
                if (count > 99) {//如果大于99，显示99+
                    countView.setText("99+");
                    countView.setTextSize(8f);
                } else if (count > 9){//>9和同9，字体大小不一样
                    countView.setText(item.getModuleNum());
                    countView.setTextSize(10f);
                } else {
                    countView.setText(item.getModuleNum());
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCountTextSize);
                }
            } else {
                countView.setVisibility(View.GONE);
            }
        } else {
            countView.setVisibility(View.GONE);
        }

        ImageView ivType = helper.getView(R.id.iv_type);
        // Edit mode hides the badge even if it was shown above. A null oftenUse flag counts as not
        // common and shows the add marker.
        if (editStatus) {
            countView.setVisibility(View.GONE);//编辑状态下隐藏数量
            if (item.getOftenUse() != null && item.getOftenUse()) {//是否常用功能
                ivType.setImageResource(R.drawable.img_function_minus);
            } else {
                ivType.setImageResource(R.drawable.img_function_add);
            }
            ivType.setVisibility(View.VISIBLE);
        } else {
            ivType.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mOnItemClickListener != null){
                    // The position and the edit flag are read at click time, not bind time.
                    // getAdapterPosition returns NO_POSITION (-1) if the row is no longer bound to
                    // an item.
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition(), editStatus);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(HomeManagements mHomeManagements, int position, boolean editStatus);
    }
}
