// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the loading indicator of a page.
package com.alibaba.ariver.app.api.ui.loading;

public interface LoadingView {
    void show(String title, int delay, boolean cancellable, boolean isModal);

    void dismiss();

    boolean backPressed();
}
