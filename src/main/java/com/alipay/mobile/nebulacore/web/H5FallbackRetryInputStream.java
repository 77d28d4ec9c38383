/*
 * Opens a fallback HTTP stream for a resource URL inside the constructor. If that first attempt
 * throws, it retries once against an address built from the app's configured retry base. The base
 * comes from the app's AppInfo, either as a plain URL or as the first entry of a JSON array, and
 * the original URL's path is appended to it. The fetch goes through a registered fallback provider
 * or through HttpURLConnection. The listener is told when a stream opens or when every attempt has
 * failed.
 */
package com.alipay.mobile.nebulacore.web;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.traffic.AOPHelper;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.log.H5LogData;
import com.alipay.mobile.nebula.log.H5LogUtil;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.provider.H5FallbackStreamProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public class H5FallbackRetryInputStream
  extends H5InputStream
{
  public static final String TAG = "H5InputStream";
  /**
   * Computed once in the constructor. It is null when the URL or app id is empty, when no AppInfo
   * or base is found, when the base does not start with http, or when the URL has no path.
   */
  private String retryUrl;
  
  public H5FallbackRetryInputStream(String url, String appId, H5InputStream.H5InputListener listener)
  {
    super(url, listener);
    // Must be set before the open call below, because a failed first attempt reads it to decide
    // whether to retry.
    this.retryUrl = getRetryUrl(appId, url);
    // canRetry is true only for this first call, so a retry never triggers a further retry.
    this.realStream = openFallbackStream(this.url, true);
  }
  
  // The stream is already opened in the constructor.
  @Override
  protected final InputStream initStream()
  {
    return null;
  }
  
  private static String getRetryUrl(String appId, String url)
  {
    if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(appId)))
    {
      H5AppProvider provider = (H5AppProvider)H5Utils.getProvider(H5AppProvider.class.getName());
      AppInfo appInfo;
      String downloadRetryUrl;
      if ((provider != null) && ((appInfo = provider.getAppInfo(appId)) != null)) {
        downloadRetryUrl = appInfo.downloadRetryUrl;
      } else {
        downloadRetryUrl = null;
      }
      H5Log.d("H5InputStream", "download failed, retry download url:" + downloadRetryUrl + " " + appId);
      if (TextUtils.isEmpty(downloadRetryUrl)) {
        return null;
      }
      // The retry url may be a JSON array; its first entry is used.
      try
      {
        // If the value is not a JSON array, the catch keeps the raw string as a single base. An
        // empty array clears it.
        JSONArray array = JSON.parseArray(downloadRetryUrl);
        if (array.size() > 0) {
          downloadRetryUrl = array.getString(0);
        } else {
          downloadRetryUrl = null;
        }
      }
      catch (Throwable e)
      {
        H5Log.d("H5InputStream", "retry url not json");
      }
      H5Log.d("H5InputStream", "download failed, retry download url:" + downloadRetryUrl);
      if (TextUtils.isEmpty(downloadRetryUrl)) {
        return null;
      }
      // The prefix check also admits https bases.
      if (!downloadRetryUrl.startsWith("http")) {
        return null;
      }
      boolean endsWithSlash = downloadRetryUrl.endsWith("/");
      Uri uri = Uri.parse(url);
      if ((uri != null) && (!TextUtils.isEmpty(uri.getPath())))
      {
        String path = uri.getPath();
        // Example: a base ending in /res/ and a URL whose path is /app/x.js give the base minus
        // its trailing slash plus the path, i.e. .../res/app/x.js. The original host, query and
        // fragment are not carried over.
        String newDownloadUrl = (endsWithSlash ? downloadRetryUrl.substring(0, downloadRetryUrl.length() - 1) : downloadRetryUrl) + path;
        H5Log.d("H5InputStream", "getRetryUrl: newDownloadUrl=" + newDownloadUrl + " " + path);
        return newDownloadUrl;
      }
    }
    return null;
  }
  
  private InputStream openFallbackStream(String streamUrl, boolean canRetry)
  {
    InputStream stream = null;
    try
    {
      H5FallbackStreamProvider provider = (H5FallbackStreamProvider)H5Utils.getProvider(H5FallbackStreamProvider.class.getName());
      // The provider route is taken only when useNetsdk is set and a provider is registered.
      // Otherwise HttpURLConnection is used, and the connection and statusCode are stored on the
      // instance.
      if ((this.useNetsdk) && (provider != null))
      {
        H5Log.d("H5InputStream", "useNetsdk get fallback content");
        stream = new BufferedInputStream(provider.getFallbackInputStream(streamUrl));
      }
      else
      {
        H5Log.d("H5InputStream", "useUrlConnection get fallback content");
        this.connection = ((HttpURLConnection)new URL(streamUrl).openConnection());
        this.statusCode = this.connection.getResponseCode();
        H5Log.d("H5InputStream", "statusCode " + this.statusCode);
        stream = new BufferedInputStream(AOPHelper.getInputStream(this.connection));
      }
      // Reached only after either route has produced a stream, so onInputOpen fires once per
      // successful open.
      if (this.inputListener != null) {
        this.inputListener.onInputOpen(this);
      }
    }
    catch (Exception e)
    {
      H5Log.e("H5InputStream", streamUrl + " failed to init stream ", e);
      H5LogUtil.logNebulaTech(H5LogData.seedId("H5_FallbackException").param4().add("走fallback请求失败," + streamUrl + " failed to init stream " + e, null));
      // A failed first attempt with a retry URL recurses once with canRetry false.
      // onInputException therefore fires only when no further attempt remains, whether the first
      // attempt or the retry was the one that failed.
      if ((canRetry) && (!TextUtils.isEmpty(this.retryUrl)))
      {
        H5Log.d("H5InputStream", "retry new Url: " + this.retryUrl);
        stream = openFallbackStream(this.retryUrl, false);
      }
      else if (this.inputListener != null)
      {
        this.inputListener.onInputException();
      }
    }
    // Null when every attempt failed.
    return stream;
  }
}
