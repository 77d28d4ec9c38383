/*
 * Inputs for the two-way path in ISecUtil.getSocketFactory that uses Base64 certificates: two
 * private keys, their Base64 certificates and one password shared by both keystore entries.
 */
package com.mpaas.isec.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.security.PrivateKey;

/**
 * 双向校验入参来源
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product" , Product = ":com-mpaas-isec-isecssl")
public class TwoWayCheckConfig {
    /**
     * All four key and cert fields must be non-null when two-way verification is on, or
     * getSocketFactory throws IllegalAccessException.
     */
    PrivateKey signPrivateKey;
    PrivateKey encPrivateKey;
    String signCert;
    String encCert;
    String password;
    /**
     * These aliases name the key entries in the BKS store; if they are equal, the encryption entry
     * replaces the signing one.
     */
    String signAlias;
    String encAlias;

    public void setSignPrivateKey(PrivateKey signPrivateKey) {
        this.signPrivateKey = signPrivateKey;
    }

    public void setEncPrivateKey(PrivateKey encPrivateKey) {
        this.encPrivateKey = encPrivateKey;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }

    /**
     * A null or empty password stores and unlocks the key entries with a null password.
     */
    public void setPassword(String password) {
        this.password = password;
    }

}
