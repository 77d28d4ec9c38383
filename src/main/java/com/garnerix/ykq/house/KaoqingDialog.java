/*
 * Shows the result of an attendance check-in as a centered dialog at 80% of screen width. onCreate
 * picks the title, colour, icon and message from the success flag, the check-in type and two
 * static banners in Constants. When showBanner is set, the dialog fills the screen and shows a
 * banner image, which on tap may open a target through TZUtil. Size changes collect in one
 * LayoutParams object that is applied only at the end of onCreate, so every branch can still
 * change it.
 */
package com.garnerix.ykq.house;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.utils.CommonCallBack;
import com.fenritor.app.common.utils.TZUtil;
import com.garnerix.ykq.house.util.MapPresenter;

//考勤打卡之后的弹出框
public class KaoqingDialog extends Dialog {

    TextView tvTitle;
    TextView tvTime;
    ImageView ivStatus;
    ImageView ivGg;
    LinearLayout llBottom;
    String tvStr = "";
    String tvStrColor = "#01B76E";
    String timeStr = "";
    int ivInt = 0;
    /**
     * Defaults to "normal"; only "face" changes the failure message.
     */
    String checkInType = "normal";
    String account;
    boolean checkInSuccess;
    String checkInTime;
    CommonCallBack commonCallBack;

    boolean showBanner;

    /**
     * This constructor and the protected three-argument one set no check-in fields, so onCreate
     * shows a failure with an empty time text, no banner and no callback.
     */
    public KaoqingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public KaoqingDialog(Context context, String account,  boolean checkInSuccess, String checkInType, String checkInTime, boolean mshowBanner, CommonCallBack commonCallBack) {
        super(context);
        this.checkInSuccess = checkInSuccess;
        this.checkInType = checkInType;
        this.account = account;
        this.checkInTime = checkInTime;
        this.commonCallBack = commonCallBack;

        this.showBanner = mshowBanner;
    }

    protected KaoqingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸的类
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d); // 得到屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取dialog当前布局尺寸的属性
        p.gravity = Gravity.CENTER;
        // Like every size change below, this takes effect only when setAttributes runs at the end
        // of onCreate.
        p.width = (int) (d.widthPixels * 0.8); // 调节dialog的大小为屏幕的0.8倍
        tvTitle = (TextView) findViewById(R.id.dialog_tv);
        tvTime = (TextView) findViewById(R.id.dialog_time);
        ivStatus = (ImageView) findViewById(R.id.dialog_iv);
        ivGg = (ImageView) findViewById(R.id.iv_gg);
        llBottom = (LinearLayout) findViewById(R.id.ll_jump);
        // Base size of the time text; the promotion branch shrinks it to 15.
        tvTime.setTextSize(20);
        TextView tvCancle = findViewById(R.id.tv_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback fires with code 0 and null data only when a callback was given and
                // the neitui banner is set. The dialog closes in every case.
                if (commonCallBack != null){
                    if(Constants.neitui_banner != null) {
                        commonCallBack.callback(0, null);
                    }
                }
                dismiss();
            }
        });

        TextView tvJump = findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the account to MapPresenter.jumpToZhuShou; this listener does not dismiss
                // the dialog.
                MapPresenter.jumpToZhuShou(getContext(), account);
            }
        });

        // On success, the xiaochengzhushou banner takes priority: its fixed text replaces the
        // check-in time and the bottom bar is shown. Otherwise the time is bold, and the bottom
        // bar is hidden only when the neitui banner is also absent.
        if (checkInSuccess) {
            tvTitle.setText("打卡成功");
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.greenTColor));
            tvTime.setText(checkInTime);
            ivStatus.setBackgroundResource(R.mipmap.pop_icon_succeed);

            //是否展示小橙APP的推广
            if (Constants.xiaochengzhushou_banner != null){
                p.width = (int) (d.widthPixels * 0.8); // 调节dialog的大小为屏幕的0.8倍
                tvTime.setText("如为上班卡，请确保“小橙助手”APP“始终”在线。\n\n如为下班卡，请手动关闭“小橙助手”APP，不再记录轨迹。");
                tvTime.setTextSize(15);
                tvTime.setTypeface(null, Typeface.NORMAL);
                llBottom.setVisibility(View.VISIBLE);
            }else if (Constants.neitui_banner != null){
                //需要显示内推功能
                tvTime.setTypeface(null, Typeface.BOLD);
            }else {
                tvTime.setTypeface(null, Typeface.BOLD);
                llBottom.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setText("打卡失败");
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.red));
            // Only a face-comparison failure gets a message; other failures leave the time text
            // empty.
            if("face".equals(checkInType)){//人脸识别失败
                tvTime.setText("人脸比对不成功");
            }else{
                tvTime.setText("");
            }
            ivStatus.setBackgroundResource(R.mipmap.pop_icon_fail);
        }

        // showBanner overrides the layout chosen above. The dialog takes the whole screen, the
        // time text is reset to checkInTime even after a failure or the promotion text, and the
        // bottom bar is hidden. Constants.neitui_banner must be non-null here, because its image
        // URL is read without a check.
        if (showBanner) {
            //需要显示首页的广告
            p.width = d.widthPixels;
            p.height = d.heightPixels;

            tvTime.setText(checkInTime);
            Glide.with(getContext())
                    .load(Constants.PIC_ADDRESS + Constants.neitui_banner.getBannerImageUrl())
                    .into(ivGg);

            ivGg.setOnClickListener(view -> {
                // With no URL details the tap just closes the dialog. With both appId and path
                // present, it opens the target through TZUtil on the last activity, and the dialog
                // closes either way.
                if (Constants.neitui_banner.getBannerUrlDetails() == null) {
                    dismiss();
                    return;
                }
                String appId = Constants.neitui_banner.getBannerUrlDetails().getAppId();
                String path = Constants.neitui_banner.getBannerUrlDetails().getPath();
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(path))
                    TZUtil.tz(ActivityUtil.getLastActivty(), Constants.neitui_banner.getBannerType(),
                            appId, path, Constants.neitui_banner.getBannerTitle(), Constants.neitui_banner.getBannerUrlDetails().getUserName());
                dismiss();
            });

            llBottom.setVisibility(View.GONE);
        }
        // Applies the gravity, width and any full-screen height chosen above.
        getWindow().setAttributes(p);     //设置生效
    }
}
