// Stand-in for the Ariver permission module of mPaaS (com.alibaba.ariver, not public): the auth-notice dialog.
package com.alibaba.ariver.permission.view;

public interface IOpenAuthNoticeDialog {
}
