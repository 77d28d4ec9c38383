// Stand-in for the Alipay security SDK's trusted-terminal module contract (com.alipay.blueshield, not served): the
// signature module.
package com.alipay.blueshield;

import java.util.HashMap;

public interface ITrustedSignatureModule extends ITrustedModule {
    HashMap<String, String> getSign(HashMap<String, Object> params);
}
