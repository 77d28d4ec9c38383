// Stand-in for the Mriver resource module's app-info store (com.mpaas.mriver.resource, not public): the records it
// keeps come from the package server, which no part of this build reaches, so the store is empty.
package com.mpaas.mriver.resource.storage.dbdao;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppInfoStorage {

    private static final AppInfoStorage INSTANCE = new AppInfoStorage();

    private AppInfoStorage() {
    }

    public static AppInfoStorage getInstance() {
        return INSTANCE;
    }

    public void deleteAllAppInfo(String appId) {
    }

    public Map<String, List<AppModel>> getAllApp() {
        return new HashMap<>();
    }

    public Map<String, AppModel> getAllHighestAppInfo() {
        return new HashMap<>();
    }
}
