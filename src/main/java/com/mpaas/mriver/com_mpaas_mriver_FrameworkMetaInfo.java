/*
 * Registers this bundle's descriptions with the framework's meta-info map, which groups
 * descriptions by bundle key. The helper appends a description to the list for its key and creates
 * that list on first use. The initialisation method registers one service, pairing the
 * MriverInitService interface name with its implementation class under "com-mpaas-mriver".
 */
package com.mpaas.mriver;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class com_mpaas_mriver_FrameworkMetaInfo extends MetaInfoCfg {
    /**
     * A null key or value is ignored. Calling this twice with the same key adds a second entry,
     * because the list is only appended to and never checked for duplicates.
     */
    private void insertDescription(Map<String, List<MicroDescription<?>>> map, String key, MicroDescription<?> value) {
        if (key != null && key.length() >= 0 && value != null) {
          List<MicroDescription<?>> list = map.get(key);
          if (list == null) {
              list = new ArrayList<MicroDescription<?>>();
              map.put(key, list);
          }
          list.add(value);
        }
    }

    /**
     * The map is filled in place, and nothing here runs unless the framework calls this method.
     */
    @Override
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> map) {
        //service
        ServiceDescription description = new ServiceDescription();
        description.setClassName("com.mpaas.mriver.api.init.MriverInitServiceImpl");
        description.setInterfaceClass("com.mpaas.mriver.api.init.MriverInitService");
        description.setLazy(false);
        insertDescription(map, "com-mpaas-mriver", description);
    }
}
