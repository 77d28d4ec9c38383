/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): the
 * WeCom API the app holds (CommonApplication.getWXWorkApi()).
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
