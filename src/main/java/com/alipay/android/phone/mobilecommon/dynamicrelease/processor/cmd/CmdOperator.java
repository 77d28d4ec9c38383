/*
 * Turns a batch of resource items from a DynamicResourceInfo into DynamicReleaseEntity objects. It
 * passes them, with the info's biz type name and version, to the operator returned by
 * DynamicReleaseCenterOperator.getInstance for processing.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.cmd;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.DynamicReleaseCenterOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.IResOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.RequestInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class CmdOperator implements IResOperator {

    @Override
    public void processResInfo(Context context, RequestInfo requestInfo, DynamicResourceInfo drInfo, List<DynamicResourceItem> items) {
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "processCmdInfo() : info=" + drInfo);
        // The enum's name, not the enum itself, is what processEntities receives.
        final String bizType = drInfo.bizType.name();
        final String bizVer = drInfo.version;
        // Sized to the item count; one entity is added per item, in order, and an empty items list
        // still reaches processEntities as an empty list.
        final List<DynamicReleaseEntity> entities = new ArrayList<DynamicReleaseEntity>(items.size());
        for (final DynamicResourceItem item : items) {
            // Every entity carries the info-level version as its first argument alongside the
            // item's own resVersion; the last two arguments are left null.
            entities.add(new DynamicReleaseEntity(bizVer, item.resId, item.resVersion, item.resType, item.fileMD5, item.fileUrl, item.fileContent, null, null));
        }
        // The 0 and the two trailing nulls are passed as fixed values for every batch.
        DynamicReleaseCenterOperator.getInstance(context).processEntities(bizType, bizVer, 0, entities, null, null);
    }
}
