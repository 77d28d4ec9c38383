package com.fenritor.app.common;

import com.fenritor.app.library.uc.user.model.BannerModel;

public class Constants {

    /**
     * Prefix of the relative image paths the server sends (icons, banners, meter photos).
     */
    public static String PIC_ADDRESS = BuildConfig.YKQ_CRMCDN_PIC_URL;

    /**
     * Promo banners by position, filled by the home page from getBanner and read by the screens
     * that show them; null until the home page has loaded them.
     */
    public static BannerModel neitui_banner;
    public static BannerModel yun_banner;
    public static BannerModel wenti_banner;
    public static BannerModel xiaochengzhushou_banner;
}
