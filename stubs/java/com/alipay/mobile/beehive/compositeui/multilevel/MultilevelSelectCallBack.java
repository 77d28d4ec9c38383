// Stand-in for mPaaS Beehive composite UI (com.alipay.mobile.beehive, not public): the answer of the multi-level select screen.
package com.alipay.mobile.beehive.compositeui.multilevel;

import com.alibaba.fastjson.JSONArray;

public interface MultilevelSelectCallBack {
    void onSuccess(JSONArray array);

    void onCancel();
}
