/*
 * Wraps a resource item with its biz type name and version, derives local file names for the full
 * and diff downloads, and collects the network levels listed under the item's "net" extra data.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.download;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.BaseResourceItem;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.ExtraData;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class DownloadItem extends BaseResourceItem {

    /**
     * DynamicResourceBizType name
     */
    public final String drt;
    /**
     * DynamicResVersion
     */
    public final String drv;
    /**
     * 文件名称
     */
    public final String fileName;
    /**
     * 差量文件名称
     */
    public final String diffFileName;

    /**
     * 有效网络子类型
     */
    public final List<String> netLevels = new ArrayList<String>();

    public DownloadItem(final DynamicResourceBizType drt, final String drv, final DynamicResourceItem item) {
        super(item);
        this.drt = drt.name();
        this.drv = drv;
        final String suffix = suffix(drt);
        this.fileName = item.resId + "@" + item.resVersion + suffix;
        this.diffFileName = item.resId + "@" + item.resVersion + "_diff" + suffix;
        if (item.resExtraData != null) {
            for (ExtraData md : item.resExtraData) {
                // Keys match "net" ignoring case; null entries and empty values are skipped, and
                // several matching entries all append to the same list.
                if (md != null && "net".equalsIgnoreCase(md.key) && !TextUtils.isEmpty(md.value)) {
                    // Parts are kept untrimmed and duplicates are not removed; split drops
                    // trailing empties, so "wifi,4g," gives [wifi, 4g].
                    final String[] _levels = md.value.split(",");
                    for (final String level : _levels) {
                        this.netLevels.add(level);
                    }
                }
            }
        }
    }

    /**
     * Only BUNDLE and HOTPATCH map to .jar; every other type gets .dyre.
     */
    public static String suffix(final DynamicResourceBizType type) {
        switch (type) {
            case BUNDLE:
            case HOTPATCH:
                return ".jar";
            default:
                return ".dyre";
        }
    }

    @Override
    public String toString() {
        return "DownloadItem{" + super.toString() +
                ", drt='" + drt + '\'' +
                ", drv='" + drv + '\'' +
                ", fileName='" + fileName + '\'' +
                ", diffFileName='" + diffFileName + '\'' +
                '}';
    }
}
