// Stand-in for the Alipay security SDK's trusted-terminal error (com.alipay.blueshield, not served).
package com.alipay.blueshield;

import com.alipay.edge.face.EdgeException;

public class TrustedException extends EdgeException {
    public TrustedException(int errorCode) {
        super(errorCode);
    }
}
