// Stand-in for the Ariver debug console of mPaaS (com.alibaba.ariver, not public): the console panel's view.
package com.alibaba.ariver.console.view;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

public interface IConsoleView {
    void sendMsg(String msg, JSONObject data);

    View getView();

    void destroy();
}
