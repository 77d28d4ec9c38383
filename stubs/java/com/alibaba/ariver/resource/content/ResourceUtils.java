// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): resource helpers.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.resource.api.models.AppModel;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The splash entry of an app; the stand-in EntryInfo carries no name or icon. */
    public static EntryInfo getEntryInfo(AppModel appModel) {
        return appModel == null ? null : new EntryInfo();
    }
}
