/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): the
 * handler of WeCom's answer to a sent message.
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
