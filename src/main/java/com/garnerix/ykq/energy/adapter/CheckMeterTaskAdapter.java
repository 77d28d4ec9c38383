/*
 * Renders reading-task rows for a list whose status is fixed when the adapter is built (0 pending,
 * 3 to submit, 400 returned, 1 finished). That status picks the label, the button text and which
 * listener callback the button fires. Pending and returned rows show a deadline clock with the
 * time remaining or overdue. To-submit rows show the clock only when overdue; otherwise they show
 * an exception badge if the presenter flags the reading. The deadline is the item's end date at
 * 23:59:59, compared with the current time as strings.
 */
package com.garnerix.ykq.energy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.house.R;

public class CheckMeterTaskAdapter extends BaseQuickAdapter<CheckMeterInfo, BaseViewHolder> {

    /**
     * These strings are matched against getMeterType; any other value, including null, gets the
     * water icon.
     */
    public static final String ELECTRICITY_METER = "电表";
    public static final String WATER_METER = "水表";

    /**
     * Every row takes this one status; convert never reads a per-item status.
     */
    private int mStatus;

    public CheckMeterTaskAdapter(int status) {
        super(R.layout.item_layout_checkmeter_task, null);
        mStatus = status;
    }


    public interface OnItemClickListener {
        void onItemClick(CheckMeterInfo item);

        void onCheckMeterClick(CheckMeterInfo item, boolean isTimeout);

        void onEditClick(CheckMeterInfo item);

        void onViewClick(CheckMeterInfo item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckMeterInfo item) {
        helper.setText(R.id.tv_title, item.getMeterName());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        if (TextUtils.equals(ELECTRICITY_METER, item.getMeterType())) {
            iv_icon.setImageResource(R.drawable.img_dianbiao_logo);
        } else {
            iv_icon.setImageResource(R.drawable.img_shuibiao_logo);
        }
        // Concatenating with "" turns the task id into text, and turns a null id into the text
        // "null".
        helper.setText(R.id.tv_meter_no, "" + item.getMeterTaskId());
        helper.setText(R.id.tv_start_time, item.getStart());
        TextView tv_status = helper.getView(R.id.tv_status);
        Button btn_submit = helper.getView(R.id.btn_submit);
        LinearLayout ll_clock_normal = helper.getView(R.id.ll_clock_normal);
        LinearLayout ll_exception = helper.getView(R.id.ll_exception);
        // Both rows are hidden before the status branches re-show them, which undoes visibility
        // left on a recycled view.
        ll_clock_normal.setVisibility(View.GONE);
        ll_exception.setVisibility(View.GONE);
        if (mStatus == 0) {
            // 待处理
            tv_status.setText("待处理");
            btn_submit.setText("抄表");
            ll_clock_normal.setVisibility(View.VISIBLE);
        } else if (3 == mStatus) {
            // 待提交
            tv_status.setText("待提交");
            btn_submit.setText("编辑");
        } else if (400 == mStatus) {
            // 已退回
            tv_status.setText("已退回");
            btn_submit.setText("查看");
            ll_clock_normal.setVisibility(View.VISIBLE);
        } else if (1 == mStatus) {
            // 已结束
            tv_status.setText("已完成");
            btn_submit.setText("查看");
        }

        //labelStatus 电表填表状态  0:待处理 3:待提交 1:已结束 400:已退回
        ImageView iv_clock = helper.getView(R.id.iv_clock);
        TextView tv_remainder_time = helper.getView(R.id.tv_remainder_time);
        boolean ifExpired = false;
        if (mStatus == 0 || 400 == mStatus) {
            if (!TextUtils.isEmpty(item.getEnd())) {
                String curDate = DateUtil.getCurDateStr();
                // This string comparison works as a date check only if getCurDateStr uses the same
                // zero-padded date-time layout. With that layout, any time on the day after the
                // end date compares greater than the end date at 23:59:59, so the task counts as
                // overdue.
                String end = item.getEnd() + " 23:59:59";
                if (curDate.compareTo(end) > 0) {
                    ifExpired = true;
                }
                if (ifExpired) {
                    // The arguments here are swapped relative to the remaining-time branch, so the
                    // earlier time always comes first.
                    tv_remainder_time.setText("超时" + DateUtil.getTwoDateRemainder(end, curDate));
                    iv_clock.setImageResource(R.drawable.img_check_meter_clock_red_icon);
                    tv_remainder_time.setTextColor(helper.itemView.getResources().getColor(R.color.red));
                } else {
                    tv_remainder_time.setText("剩余" + DateUtil.getTwoDateRemainder(curDate, end));
                    iv_clock.setImageResource(R.drawable.img_check_meter_clock_black_icon);
                    tv_remainder_time.setTextColor(helper.itemView.getResources().getColor(R.color.color_333333));
                }
            } else {
                // With no end date there is no deadline, so the clock row stays hidden.
                ll_clock_normal.setVisibility(View.GONE);
            }
        } else if (3 == mStatus) {
            String curDate = DateUtil.getCurDateStr();
            // end is built before the emptiness check but is used only when the end date is
            // non-empty, so a "null 23:59:59" value never reaches the comparison.
            String end = item.getEnd() + " 23:59:59";
            if (!TextUtils.isEmpty(item.getEnd()) && curDate.compareTo(end) > 0) {
                ifExpired = true;
            }
            if (ifExpired) {
                tv_remainder_time.setText("超时" + DateUtil.getTwoDateRemainder(end, curDate));
                iv_clock.setImageResource(R.drawable.img_check_meter_clock_red_icon);
                tv_remainder_time.setTextColor(helper.itemView.getResources().getColor(R.color.red));
                // For status 3, the clock row appears only when the task is overdue.
                ll_clock_normal.setVisibility(View.VISIBLE);
            } else {
                // The exception badge is checked only when the task is not overdue, so an overdue
                // row never shows both.
                if (CheckMeterPresenter.isReadingMeterException(item) || CheckMeterPresenter.isReadingMeterYearException(item)) {
                    ll_exception.setVisibility(View.VISIBLE);
                }
            }
        }
        // The result is copied to an effectively final local so the click listener can capture it.
        boolean finalIfExpired = ifExpired;
        btn_submit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Only pending rows pass the expiry result on; returned and finished rows both go
                // to onViewClick, and any status outside the four does nothing.
                if (mOnItemClickListener != null) {
                    //已完成:查看,待处理:抄表,已退回:查看,待提交:编辑
                    if (mStatus == 0) {
                        // 待处理
                        mOnItemClickListener.onCheckMeterClick(item, finalIfExpired);
                    } else if (3 == mStatus) {
                        // 待提交
                        mOnItemClickListener.onEditClick(item);
                    } else if (400 == mStatus) {
                        // 已退回
                        mOnItemClickListener.onViewClick(item);
                    } else if (1 == mStatus) {
                        // 已结束
                        mOnItemClickListener.onViewClick(item);
                    }
                }
            }
        });
    }
}
