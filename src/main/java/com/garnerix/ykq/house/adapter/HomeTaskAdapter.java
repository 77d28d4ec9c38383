/*
 * Binds task entries into equal-width cells that together span the screen minus a fixed margin,
 * showing each task's name and number. A divider follows every cell except the last. Clicks pass
 * the bound task to an optional listener.
 */
package com.garnerix.ykq.house.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.base.util.ScreenUtils;
import com.fenritor.app.library.uc.user.model.TasksAndCardModel;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.house.R;

public class HomeTaskAdapter extends BaseQuickAdapter<TasksAndCardModel.TaskDetails, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public HomeTaskAdapter() {
        super(R.layout.item_home_task, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TasksAndCardModel.TaskDetails item) {
        //重新计算宽度
        LinearLayout llBg = (LinearLayout) holder.getView(R.id.ll_bg);
        ViewGroup.LayoutParams layoutParams = llBg.getLayoutParams();
        int padding = ScreenUtils.dip2px(holder.itemView.getContext(), 40);
        // Splits the screen width less 40dp evenly among all items. For example, a 1080px screen
        // at density 3 with four tasks gives (1080 - 120) / 4 = 240px per cell. Integer division
        // drops any remainder.
        layoutParams.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - padding )/ getData().size();
        llBg.setLayoutParams(layoutParams);

        holder.setText(R.id.tv_name, item.getTaskName());
        holder.setText(R.id.tv_count, item.getTaskNumber()+"");
        // Both branches set visibility because recycled holders keep their previous state. Only
        // the last cell has no trailing divider.
        if (holder.getAdapterPosition() == getData().size() - 1){
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new OnFastClickListener() {

            @Override
            public void onFastClick(View v) {
                // The listener may be unset, in which case clicks are ignored.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(TasksAndCardModel.TaskDetails taskAndCard);
    }

}
