// Stand-in for the MyWeb SDK extension API (com.alipay.mywebview.sdk.extension, not public): what the page asks
// of an embedded native view.
package com.alipay.mywebview.sdk.extension;

import java.util.Map;

public class EmbedViewConfig {
    public int embedViewID;

    public Map<String, String> objectParam;
}
