/*
 * Binds meter-reading photo items as grid cells. Each cell is either an add-photo placeholder or a
 * thumbnail with a delete button. takePhotoType chooses which path and URL getters are read (2
 * original, 3 new, anything else the default pair). Type 4 also narrows each cell to a quarter of
 * the screen width. Status 1 hides delete. Taps on the cell and on delete are forwarded through
 * the adapter's own listener interface.
 */
package com.garnerix.ykq.energy.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.base.util.BitmapUtil;
import com.fenritor.app.base.util.ScreenUtils;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.utils.GlideUtil;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garnerix.ykq.house.R;

public class CheckMeterPhotoAdapter extends BaseQuickAdapter<CheckMeterInfo, BaseViewHolder> {

    /**
     * An item whose photo path equals this marker is drawn as the add-photo cell rather than a
     * picture.
     */
    public static final String TAKE_PHOTO = "takephoto";

    private int mStatus;
    /**
     * Values 2 and 3 switch the photo fields that are read; 4 changes the cell width and spacing;
     * any other value uses the default fields and layout.
     */
    private int takePhotoType = 1;

    public CheckMeterPhotoAdapter(int status, int takePhotoType) {
        super(R.layout.item_layout_check_meter_photo, null);
        mStatus = status;
        this.takePhotoType = takePhotoType;
    }

    public interface OnItemClickListener {
        void onItemClick(CheckMeterInfo item);

        void onItemDeleteClick(CheckMeterInfo item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckMeterInfo item) {
        String photoPath = item.getPhotoPath();
        String photoUrl = item.getPhotoUrl();
        if (takePhotoType == 2) {
            photoPath = item.getOriginalPhotoPath();
            photoUrl = item.getOriginalPhotoUrl();
        } else if (takePhotoType == 3) {
            photoPath = item.getNewPhotoPath();
            photoUrl = item.getNewPhotoUrl();
        }
        if (takePhotoType == 4) {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
            LinearLayout ll_bg = helper.getView(R.id.ll_bg);
            ViewGroup.LayoutParams params = ll_bg.getLayoutParams();
            // At type 4, each cell is a quarter of the screen width; for example, a 1080 px screen
            // gives 270 px cells.
            params.width = ScreenUtils.getScreenWidth(helper.itemView.getContext()) / 4;
            ll_bg.setLayoutParams(params);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        }

        // Both panels are hidden first, because a recycled view may still carry the previous
        // item's visibility.
        helper.getView(R.id.ll_takephoto).setVisibility(View.GONE);
        helper.getView(R.id.fl_showphoto).setVisibility(View.GONE);
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        if (TextUtils.equals(TAKE_PHOTO, photoPath)) {
            helper.getView(R.id.ll_takephoto).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.fl_showphoto).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(photoPath)) {
                // A local path takes priority and is decoded through getSmallBitmap with 200 by
                // 200 as its size arguments. A null bitmap falls back to the default drawable.
                Bitmap mSmallBm = BitmapUtil.getSmallBitmap(photoPath, 200, 200);
                if (mSmallBm != null) {
                    iv_avatar.setImageBitmap(mSmallBm);
                } else {
                    iv_avatar.setImageResource(R.drawable.drawable_default);
                }
            } else {
                // With no local path, the URL is treated as relative to PIC_ADDRESS, with the
                // default drawable as the fallback.
                GlideUtil.loadImage(Constants.PIC_ADDRESS + photoUrl, iv_avatar, R.drawable
                        .drawable_default);
            }
            // Status 1 shows photos read-only, with no delete control.
            if (mStatus == 1) {
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            }
        }

        // Listeners are reset on every bind so they capture the current item. While no listener is
        // set, taps do nothing.
        helper.itemView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        helper.getView(R.id.iv_delete).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDeleteClick(item);
                }
            }
        });
    }

}
