/*
 * Network contract of the resource layer. It queues package downloads and returns a Future, and it
 * fetches app and plugin info either as raw strings or as parsed legacy responses. It also exposes
 * the gateway URL and a per-app request context. Unlike the biz and config proxies, it carries no
 * @DefaultImpl annotation.
 */
package com.mpaas.mriver.resource.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageDownloadRequest;
import com.alibaba.ariver.resource.api.appinfo.UpdatePluginParam;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.resource.api.appinfo.AppReq;
import com.mpaas.mriver.resource.api.appinfo.AppRes;
import com.mpaas.mriver.resource.api.legacy.LegacyPluginInfoRes;
import com.mpaas.mriver.resource.api.legacy.LegacyValidPluginInfoRes;

import java.util.List;
import java.util.concurrent.Future;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public abstract interface MRResourceNetworkProxy extends Proxiable {
    public abstract Future addDownload(PackageDownloadRequest request, PackageDownloadCallback callback);

    public abstract AppRes filterAppRes(AppRes appRes);

    public abstract String getGatewayUrl();

    public abstract PackageReqContext getPackageReqContext(String appId);

    public abstract LegacyValidPluginInfoRes getValidPluginInfo(List<String> pluginIds);

    /**
     * Takes an AppReq that holds the requested app ids, scene, forced version and extras, and
     * returns the response as a string.
     */
    public abstract String requestPackageInfo(String key, AppReq appReq);

    public abstract String requestPluginInfo(String appId, String pluginId, String version, AppInfoScene scene, Bundle extras);

    public abstract LegacyPluginInfoRes requestPluginInfos(List<UpdatePluginParam> params);

    /**
     * Plain holder for the bundle, channel, environment and SDK version values that
     * getPackageReqContext reports for one app. All fields are public and start out null.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
    public static class PackageReqContext {
        public String bundleId;
        public String channelId;
        public String env;
        public String sdkVersion;
    }
}
