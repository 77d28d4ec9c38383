// Stand-in for the mPaaS GM (national crypto) adapter (com.mpaas.gm.adapter.api, not served by any registry).
package com.mpaas.gm.adapter.api;

public enum GMType {
    ISEC
}
