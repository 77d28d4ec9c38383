// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): a resource entity as handed between its processes.
package com.alipay.android.phone.mobilecommon.dynamicrelease.aidl;

public class DynamicReleaseEntity {
    public final String bizVersion;
    public final String resId;
    public final String resVersion;
    public final String resType;
    public final String fileMD5;
    public final String fileUrl;
    public final String fileContent;
    public final String diffMD5;
    public final String diffUrl;

    public DynamicReleaseEntity(String bizVersion, String resId, String resVersion, String resType, String fileMD5,
            String fileUrl, String fileContent, String diffMD5, String diffUrl) {
        this.bizVersion = bizVersion;
        this.resId = resId;
        this.resVersion = resVersion;
        this.resType = resType;
        this.fileMD5 = fileMD5;
        this.fileUrl = fileUrl;
        this.fileContent = fileContent;
        this.diffMD5 = diffMD5;
        this.diffUrl = diffUrl;
    }
}
