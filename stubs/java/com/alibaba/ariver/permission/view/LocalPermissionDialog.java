// Stand-in for the Ariver permission module of mPaaS (com.alibaba.ariver, not public): the local-permission dialog.
package com.alibaba.ariver.permission.view;

public interface LocalPermissionDialog {
}
