/*
 * Opens the native file chooser for a web page and routes the picked file back to the page's
 * ValueCallback. Both openFileChooser overloads act only when the config value
 * mriver_support_chooseFile is exactly "YES". They then register a local broadcast receiver for
 * FILE_CHOOSER_RESULT and start H5FileChooserActivity, which broadcasts that action with a fileUri
 * extra when it is done. The previousReceiver field holds the single pending receiver, so the
 * receiver must exist before the activity starts, and a new request replaces an earlier one that
 * was never answered.
 */
package com.mpaas.mriver.engine.misc.proxy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.nebula.api.webview.APFileChooserParams;
import com.mpaas.mriver.nebula.api.webview.APWebPermissionRequest;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class DefaultWebChromeClientProxyImpl implements H5WebChromeClientProxy{

    private String TAG = "H5WebChromeClient";

    /**
     * Action shared with H5FileChooserActivity, which broadcasts it with the chosen uri under the
     * fileUri extra; the string must match on both sides.
     */
    public static final String FILE_CHOOSER_RESULT = "FILE_CHOOSER_RESULT";

    /**
     * Receiver for the chooser currently open, or null when none is pending; it is cleared when it
     * handles a result or is replaced by a new request.
     */
    private BroadcastReceiver previousReceiver;

    @Override
    public void openFileChooser(Page page, ValueCallback valueCallback, boolean isMulti) {
        // Any value other than exactly "YES", including the default used when the key is absent,
        // leaves the chooser closed and the callback unanswered.
        if (TextUtils.equals(RVProxy.get(RVConfigService.class).getConfig("mriver_support_chooseFile", ""), "YES")) {
            openFileChooserInner(page, valueCallback, isMulti, null);
        }
    }

    @Override
    public void openFileChooser(Page page, ValueCallback valueCallback, boolean isMulti, APFileChooserParams params) {
        if (TextUtils.equals(RVProxy.get(RVConfigService.class).getConfig("mriver_support_chooseFile", ""), "YES")) {
            openFileChooserInner(page, valueCallback, isMulti, params);
        }
    }

    private void openFileChooserInner(Page page, final ValueCallback callback, final boolean isMulti, APFileChooserParams params) {
        // Without a live, non-finishing activity there is nothing to start the chooser from, so
        // the request is dropped and the callback is never invoked.
        if (page == null || page.getRender() == null || page.getRender().getActivity() == null || page.getRender().getActivity().isFinishing()) {
            return;
        }

        // appId stays empty when the page has no app, and in that case no appId extra is put on
        // the intent below.
        String tmpAppId = "";
        if (page.getApp() != null) {
            tmpAppId = page.getApp().getAppId();
        }
        final String appId = tmpAppId;

        final Activity activity = page.getRender().getActivity();

        try {
            final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
            IntentFilter filter = new IntentFilter();
            filter.addAction(FILE_CHOOSER_RESULT);
            // Only one receiver is kept: a receiver from an earlier request that never got a
            // result is unregistered here, so its callback will no longer be answered.
            if (previousReceiver != null) {
                manager.unregisterReceiver(previousReceiver);
                previousReceiver = null;
            }
            previousReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Cursor cursor = null;
                    // Intents without an action or extras return before unregistering, so the
                    // receiver keeps waiting for a proper result.
                    if (intent == null || intent.getAction() == null || intent.getExtras() == null || manager == null) {
                        return;
                    }
                    // Unregistering first makes each receiver handle at most one result.
                    manager.unregisterReceiver(this);
                    previousReceiver = null;
                    String action = intent.getAction();
                    RVLogger.d(TAG, "onReceive action " + action);
                    if (!FILE_CHOOSER_RESULT.equals(action)) {
                        return;
                    }
                    try {
                        Uri fileUri = (Uri) intent.getExtras().get("fileUri");
                        // A null fileUri is replaced by a parsed Uri, so the callback below is
                        // still invoked with a non-null value.
                        if (fileUri == null) {
                            fileUri = Uri.parse("");
                        }
                        if (activity != null && !activity.isFinishing() && fileUri != null)
                        {
                            cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                        }
                        RVLogger.d(TAG, "onReceive result " + fileUri);
                        if (callback != null) {
                            // Multi-select callbacks expect a Uri array, so the single picked uri
                            // is wrapped in one; otherwise the bare Uri is passed.
                            callback.onReceiveValue(isMulti ? new Uri[]{fileUri} : fileUri);
                        }
                    } catch (Throwable t) {
                        // On any failure the callback still receives a value of the same shape as
                        // on success, so the page is not left waiting.
                        RVLogger.e(TAG, "exception detail", t);
                        Uri fileUri = Uri.parse("");
                        if (callback != null) {
                            callback.onReceiveValue(isMulti ? new Uri[]{fileUri} : fileUri);
                        }
                    } finally {
                        // The cursor from the query is closed whether the callback ran normally or
                        // threw.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            };
            // Registration comes before startActivity so a result broadcast sent synchronously by
            // the chooser activity cannot arrive before a receiver exists.
            manager.registerReceiver(previousReceiver, filter);
            Intent intent = new Intent(activity, H5FileChooserActivity.class);
            // Capture flag and accept types are passed only when the page supplied chooser params;
            // otherwise the activity reads capture as false and accept types as null.
            if (params != null) {
                intent.putExtra("isCaptureEnabled", params.isCaptureEnabled());
                intent.putExtra("acceptTypes", params.getAcceptTypes());
            }

            if (!TextUtils.isEmpty(appId)) {
                intent.putExtra("appId", appId);
            }
            activity.startActivity(intent);
        } catch (ClassCastException ce) {
            RVLogger.e(TAG, "exception detail", ce);
        } catch (ActivityNotFoundException e) {
            RVLogger.e(TAG, "exception detail", e);
        }
    }

    @Override
    public void onPermissionRequest(Page page, APWebPermissionRequest webPermissionRequest) {

    }

    @Override
    public void onPermissionRequestCanceled(Page page, APWebPermissionRequest webPermissionRequest) {

    }
}
