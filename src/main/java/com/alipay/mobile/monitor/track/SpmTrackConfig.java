/*
 * Declares the contract for a view to report its spm id and a map of scm values. It also holds two
 * int constants, TAG_ID_SPM and TAG_ID_SCM, shared by implementers and callers.
 */
package com.alipay.mobile.monitor.track;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 *
 * @Description: 自动埋点配置信息
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-autotracker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-autotracker")
public interface SpmTrackConfig {

    int TAG_ID_SPM = 0x05000003;
    int TAG_ID_SCM = 0x05000004;

    /**
     * 返回当前view的spmid
     * @return spmid
     */
    public String getSpmId();

    /**
     * 返回当前view的scm，可以返回多个
     * @return Map
     */
    public Map<String, String> getScm();

}
