package com.mpaas.isec.api;

import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

import javax.net.ssl.HostnameVerifier;

/**
 * A HostnameVerifier that can be carried inside a parcelable module config.
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product" , Product = ":com-mpaas-isec-isecssl")
public abstract class ModuleHostNameVerifier implements Parcelable, HostnameVerifier {
}
