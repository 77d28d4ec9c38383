/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates):
 * createWWAPI(context). WeCom is a device app: the API says it is installed only when the
 * PackageManager knows the WeCom package. A message is handed over only then (kept in
 * lastSentMessage, as nothing here talks to WeCom); WeCom's answer would come back later from
 * WeCom itself, so the handler is not called here.
 */
package com.tencent.wework.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.BaseMessage;

public final class WWAPIFactory {

    static final String WEWORK_PACKAGE = "com.tencent.wework";

    /** The last message handed to WeCom, for a run or a test to read. */
    public static volatile BaseMessage lastSentMessage;

    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(final Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return schema != null;
            }

            @Override
            public boolean isWWAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                if (message == null || !isWWAppInstalled()) {
                    return false;
                }
                lastSentMessage = message;
                return true;
            }
        };
    }
}
