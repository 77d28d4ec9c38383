// Stand-in for the Alipay security SDK's trusted-terminal module contract (com.alipay.blueshield, not served).
package com.alipay.blueshield;

public interface ISafeSignatureModule extends ITrustedModule {
}
