/*
 * Holds four on/off switches for automatic log collection: page tracking, click tracking,
 * collecting the activity label, and foreground/background tracking. It is a plain mutable bean
 * with one getter and setter per flag and no validation. Java initialises unset booleans to false,
 * so every kind of collection stays off until its setter is called with true.
 */
package com.mpaas.mas.adapter.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 日志自动采集配置参数
 */
@MpaasClassInfo(BundleName = "com-mpaas-mas-adapter-mpaasmasadapter", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mas-adapter-mpaasmasadapter")
public class AutoLogParams {

    /**
     * 页面自动采集开关
     */
    private boolean trackPage;

    /**
     * 点击自动采集开关
     */
    private boolean trackClick;

    /**
     * 是否采集 activity 的 label
     */
    private boolean collectActivityLabel;

    /**
     * 前后台切换采集开关
     */
    private boolean trackFgBg;

    public boolean isTrackPage() {
        return trackPage;
    }

    public void setTrackPage(boolean trackPage) {
        this.trackPage = trackPage;
    }

    public boolean isTrackClick() {
        return trackClick;
    }

    public void setTrackClick(boolean trackClick) {
        this.trackClick = trackClick;
    }

    public boolean isCollectActivityLabel() {
        return collectActivityLabel;
    }

    public void setCollectActivityLabel(boolean collectActivityLabel) {
        this.collectActivityLabel = collectActivityLabel;
    }

    public boolean isTrackFgBg() {
        return trackFgBg;
    }

    public void setTrackFgBg(boolean trackFgBg) {
        this.trackFgBg = trackFgBg;
    }
}
