/*
 * Registers one service description with the framework. initDescriptionsWithMap builds a non-lazy
 * ServiceDescription that names an implementation class and its interface. insertDescription then
 * files it into the caller's map under a layer key, creating that layer's list on first use.
 */
package com.alipay.android.phone.mobilesdk.rpc;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", Level = "base-component",
        Product = ":android-phone-mobilesdk-rpc", ExportJarName = "unknown")
public class com_alipay_android_phone_mobilesdk_rpc_FrameworkMetaInfo extends MetaInfoCfg {

    /**
     * Appends description to the list kept under layer, creating and storing a new ArrayList when
     * the key is absent. A null layer or description returns without touching the map, and a
     * duplicate description is appended again rather than merged.
     */
    private void insertDescription(Map<String, List<MicroDescription<?>>> microArrays,
                                   String layer, MicroDescription<?> description) {
        List<MicroDescription<?>> arrays;
        if (layer == null || layer.length() < 0 || description == null) {
            return;
        }

        arrays = microArrays.get(layer);
        if (arrays == null) {
            arrays = new ArrayList<MicroDescription<?>>();
            microArrays.put(layer, arrays);
        }

        arrays.add(description);
    }

    @Override
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> microArrays){
        ServiceDescription description0;

        description0 = new ServiceDescription();
        description0.setClassName("com.mpaas.android.rpc.components.RpcInitServiceImpl");
        description0.setInterfaceClass("com.mpaas.android.rpc.components.RpcInitService");
        description0.setLazy(false);
        this.insertDescription(microArrays, "com-alipay-android-phone-mobilesdk-rpc",
                               description0);

    }

}
