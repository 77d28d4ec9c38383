package com.garnerix.ykq.house.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.library.uc.user.model.BannerModel;

public class MapPresenter {

    /**
     * Opens the "小橙助手" trajectory assistant that the 小橙助手 banner names: the installed app
     * whose package is the banner's appId, started with the account it records for; otherwise the
     * banner's own target (mini-program, H5 …) through TZUtil.tz. Without the banner nothing
     * happens.
     */
    public static void jumpToZhuShou(Context context, String account) {
        BannerModel banner = Constants.xiaochengzhushou_banner;
        if (banner == null || banner.getBannerUrlDetails() == null) {
            return;
        }
        String appId = banner.getBannerUrlDetails().getAppId();
        Intent launchIntent = TextUtils.isEmpty(appId) ? null : context.getPackageManager().getLaunchIntentForPackage(appId);
        if (launchIntent != null) {
            launchIntent.putExtra("account", account);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return;
        }
        TZUtil.tz(ActivityUtil.getLastActivty(), banner.getBannerType(), appId, banner.getBannerUrlDetails().getPath(),
                banner.getBannerTitle(), banner.getBannerUrlDetails().getUserName());
    }
}
