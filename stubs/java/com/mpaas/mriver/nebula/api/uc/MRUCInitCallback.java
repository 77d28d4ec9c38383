// Stand-in for the Mriver container's web-core init callback (com.mpaas.mriver.nebula.api.uc, not public).
package com.mpaas.mriver.nebula.api.uc;

public interface MRUCInitCallback {
}
