// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IUiSettings over the AMap 3D SDK's UiSettings.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.amap.api.maps.UiSettings;

public class UiSettingsImpl extends AMap3DSDKNode<UiSettings> implements IUiSettings {

    public UiSettingsImpl(UiSettings sdkNode) {
        super(sdkNode);
    }
}
