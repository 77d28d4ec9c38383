// Stand-in for the Alipay security SDK's trusted-terminal module contract (com.alipay.blueshield, not served): the
// device risk colour.
package com.alipay.blueshield;

import java.util.Map;

public interface IDeviceColorModule extends ITrustedModule {
    String getColorLabel(int type, String appKey, Map<String, String> extra);
}
