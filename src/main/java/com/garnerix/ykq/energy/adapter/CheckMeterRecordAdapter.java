/*
 * Renders one past meter reading per row: completion time, reader name, quantity and a rounded
 * photo thumbnail. The first row hides its top timeline connector.
 */
package com.garnerix.ykq.energy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.common.Constants;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordInfo;
import com.garnerix.ykq.house.R;

public class CheckMeterRecordAdapter extends BaseQuickAdapter<ReadingMeterRecordInfo, BaseViewHolder> {

    private String mMeterType;

    public CheckMeterRecordAdapter(String meterType) {
        super(R.layout.item_layout_checkmeter_record, null);
        mMeterType = meterType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReadingMeterRecordInfo item) {
        helper.setText(R.id.tv_time, item.taskFulfilTime);
        helper.setText(R.id.tv_name, item.readerName);
        helper.setText(R.id.tv_meter, "抄表数: " + item.meterQuantity);
        ImageView iv_meter = helper.getView(R.id.iv_meter);
        // The photo path is relative to PIC_ADDRESS. It is drawn with 8 px rounded corners, and
        // the default icon serves both as placeholder and on error.
        if (!TextUtils.isEmpty(item.photoUrl)) {
            Context context = helper.itemView.getContext();
            Glide.with(context).load(Constants.PIC_ADDRESS + item.photoUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                    .error(R.drawable.img_shuibiao_icon_default).placeholder(R.drawable.img_shuibiao_icon_default)
                    .into(iv_meter);
        } else {
            // Clearing cancels any load still pending for a recycled row, which could otherwise
            // land on top of the default icon set next.
            Glide.with(helper.itemView.getContext()).clear(iv_meter);
            iv_meter.setImageResource(R.drawable.img_shuibiao_icon_default);
        }
        // The timeline starts at the first record; INVISIBLE rather than GONE keeps that row's
        // spacing equal to the others.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.view_line_top).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view_line_top).setVisibility(View.VISIBLE);
        }
    }
}
