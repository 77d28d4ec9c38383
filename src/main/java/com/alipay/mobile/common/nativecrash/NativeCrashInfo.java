/*
 * Extracts signal details from the text of a native crash report. parse splits the text into lines
 * and takes the first one that CrashSignalParser.isSignalLine accepts. It then copies the parsed
 * fields into a new instance, whose signal is read through getCrashSignal.
 */
package com.alipay.mobile.common.nativecrash;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.crash.CrashSignalParser;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class NativeCrashInfo {

    /** signal info */
    private int signal = -1;
    private String signalDesc = null;
    private int code = -1;
    private String codeDesc = null;
    private String faultAddr = null;

    /**
     * Never throws: any failure is logged as a warning and an instance with defaults is returned,
     * so getCrashSignal then gives -1.
     */
    public static NativeCrashInfo parse(String crashTxt) {
        NativeCrashInfo info = new NativeCrashInfo();
        try {
            info.parseCrashText(crashTxt);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("NativeCrashInfo", e);
        }
        return info;
    }

    private void parseCrashText(String crashTxt) {
        if(TextUtils.isEmpty(crashTxt))
            return;
        final String[] lines = crashTxt.split("\n");
        String signalInfo = null;
        for(int i = 0 ; i < lines.length; i++){
            if(CrashSignalParser.isSignalLine(lines[i])){
                signalInfo = lines[i];
                // Only the first signal line is used; later ones are ignored.
                break;
            }
        }
        if(!TextUtils.isEmpty(signalInfo)){
            CrashSignalParser.Result result = CrashSignalParser.parse(signalInfo);
            signal = result.signal;
            signalDesc = result.signalDesc;
            code = result.code;
            codeDesc = result.codeDesc;
            faultAddr = result.faultAddr;
        }
    }

    /**
     * 获取crash的信号;
     * @return 发生crash 时的System.Signal;
     */
    public int getCrashSignal() {
        return signal;
    }
}
