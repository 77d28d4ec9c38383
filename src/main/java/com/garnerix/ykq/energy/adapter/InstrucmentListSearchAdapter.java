/*
 * Binds the name entries of a selectable search list. Items with checked set show orange text and
 * a tick; the others show gray text with the tick hidden. Selection lives on each item, so to
 * change it a caller flips checked and refreshes the adapter.
 */
package com.garnerix.ykq.energy.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnerix.ykq.energy.bean.SearchInstrucmentListInfo;
import com.garnerix.ykq.house.R;

public class InstrucmentListSearchAdapter extends BaseQuickAdapter<SearchInstrucmentListInfo, BaseViewHolder> {

    public InstrucmentListSearchAdapter() {
        super(R.layout.item_layout_dialog_instrucment_list_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchInstrucmentListInfo item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.name);
        if (item.checked) {
            tv_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_orange));
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_333333));
            // INVISIBLE keeps the tick's space, so names stay aligned whether or not they are
            // selected.
            helper.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
        }
    }
}
