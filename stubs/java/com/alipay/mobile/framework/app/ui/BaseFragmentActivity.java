// Stand-in for the mPaaS framework's base activity (com.alipay.mobile.framework, not public): a plain FragmentActivity.
package com.alipay.mobile.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
