/*
 * Binds each plain string item into its row by writing it into the tv_label text view of the label
 * layout.
 */
package com.garnerix.ykq.energy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnerix.ykq.house.R;

public class InstrumentBillListLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InstrumentBillListLabelAdapter() {
        super(R.layout.item_layout_instrumentbill_label, null);
    }

    @Override
    protected void convert(BaseViewHolder helper,String item) {
        helper.setText(R.id.tv_label,item);
    }
}
