/*
 * Binds each CommonDialogInfo to a row that shows its name and a bottom divider, and records the
 * row's adapter position on the item. Taps on the name text go to the one optional listener set
 * through setOnItemClickListener.
 */
package com.zentelor.commonui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentelor.commonui.R;

public class CommonDialogAdapter extends BaseQuickAdapter<CommonDialogInfo, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;


    public CommonDialogAdapter() {
        super(R.layout.item_layout_common_dialog, null);
    }

    public CommonDialogAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommonDialogInfo item) {
        // Overwrites position on every bind, so the item holds the row where it was last shown.
        item.position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.name);

        // With three items only position 2 hides the divider; with one item, position 0 hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {  // 操作文字只有一个或者到视图最底部，隐藏分割线
            helper.getView(R.id.view_line_bottom).setVisibility(View.GONE);
        }else {
            // Restores the divider because a recycled row may have been hidden when it was last.
            helper.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(CommonDialogInfo dialogInfo);
    }
}
