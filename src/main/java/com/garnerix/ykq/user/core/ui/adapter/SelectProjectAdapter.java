/*
 * Binds ProjectInfo items into rows of a BaseQuickAdapter list, showing each name and marking
 * checked items with an orange name and a visible tick image.
 */
package com.garnerix.ykq.user.core.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.bean.ProjectInfo;

public class SelectProjectAdapter extends BaseQuickAdapter<ProjectInfo, BaseViewHolder> {
    public SelectProjectAdapter() {
        super(R.layout.item_layout_select_project, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectInfo item) {

        TextView tv_name=helper.getView(R.id.tv_name);
        tv_name.setText(item.name);

        // Both branches set colour and visibility because rows are reused, and one branch alone
        // would let a recycled row keep the other state.
        if (item.checked){
            tv_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_orange));
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else {
            tv_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_333333));
            // INVISIBLE keeps the tick's space, so names line up whether or not the row is
            // checked.
            helper.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
        }


    }
}
