/*
 * Extracts an archive into a target directory by handing both absolute paths to the processor of a
 * ProcessServiceConnection that is requested for each call and released afterwards. The target
 * directory is created first when absent, and a false result from the processor becomes an
 * exception.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle.patch;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.process.ProcessServiceConnection;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.alipay.mpaas.bundle.zip.ISevenZHandler;
import com.alipay.mpaas.bundle.zip.ZipHandler;

import java.io.File;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class UC7ZHandler extends ZipHandler implements ISevenZHandler {

    /**
     * Used only to request and release the service connection in unzip.
     */
    private Context mContext;

    public UC7ZHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean is7zFile(File f) {
        throw new RuntimeException("Method Stub!");
    }

    @Override
    public ZipFileRecord unzip(File in, File tar) throws Exception {
        // Requested anew for every call; the finally block releases it whether the unzip succeeds,
        // returns false or throws.
        ProcessServiceConnection serviceConn = ProcessServiceConnection.request(mContext);
        try {
            if (!tar.exists()) {
                // The mkdirs result is only logged; if it fails, the unzip is still attempted.
                boolean bRet = tar.mkdirs();
                TraceLogger.d("DynamicRelease", "mkdirs(" + tar + "), bRet=" + bRet);
            }

            boolean bRet = serviceConn.getDynamicReleaseProcessor().unzip(in.getAbsolutePath(), tar.getAbsolutePath());
            TraceLogger.d("DynamicRelease", "unzip(zipFile=" + in + ", tarPath=" + tar + "), bRet=" + bRet);
            // Callers never get a false result: failure surfaces only as this exception, which
            // still passes through the finally release.
            if (!bRet) {
                throw new Exception("unzip failed: zipFile=" + in + ", tarPath=" + tar);
            }

        } finally {
            ProcessServiceConnection.release(mContext, serviceConn);
        }
        // A failed unzip throws. Callers receive null on success.
        return null;
    }

}
