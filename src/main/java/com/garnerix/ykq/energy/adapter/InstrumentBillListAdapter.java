/*
 * Lists electricity and water meters. Each row shows a type icon, the meter name, its install
 * position and up to two optional labels. Row taps go to the listener set through
 * setOnItemClickListener, which receives the bound meter.
 */
package com.garnerix.ykq.energy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.house.R;

public class InstrumentBillListAdapter extends BaseQuickAdapter<ElectricityWaterMeterInfo, BaseViewHolder> {

    public InstrumentBillListAdapter() {
        super(R.layout.item_layout_instrumentbill, null);
    }


    public interface OnItemClickListener {
        void onItemClick(ElectricityWaterMeterInfo item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectricityWaterMeterInfo item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Only this exact type string gets the electricity icon; any other value, including null,
        // gets the water icon.
        if (TextUtils.equals("电表", item.getMeterType())) {
            iv_icon.setImageResource(R.drawable.img_dianbiao_logo);
        } else {
            iv_icon.setImageResource(R.drawable.img_shuibiao_logo);
        }
        helper.setText(R.id.tv_title, item.getMeterName());
        helper.setText(R.id.tv_content, item.getInstallPosition());

        TextView tv_label1 = helper.getView(R.id.tv_label1);
        TextView tv_label2 = helper.getView(R.id.tv_label2);
        // Both labels are hidden first and then shown only for a non-empty category or use
        // classification, so a row may show none, one or both.
        tv_label1.setVisibility(View.GONE);
        tv_label2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getMeterCategory())) {
            tv_label1.setVisibility(View.VISIBLE);
            tv_label1.setText(item.getMeterCategory());
        }
        if (!TextUtils.isEmpty(item.getUseClassification())) {
            tv_label2.setVisibility(View.VISIBLE);
            tv_label2.setText(item.getUseClassification());
        }

        // The listener is reset on each bind to capture the current item. Taps do nothing until a
        // listener is set.
        helper.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }
}
