/*
 * Per-module TLS settings read by ISecUtil.getSocketFactoryByConfig, made Parcelable so they can
 * be passed between components. By default verification is one-way, the protocol is "TLSV1", the
 * key manager algorithm is "PKIX", ISec is allowed and the failure allowance is 3.
 */
package com.mpaas.isec.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product" , Product = ":com-mpaas-isec-isecssl")
public class ModuleConfig implements Parcelable {

    /**
     * Used as the trust list for both one-way and two-way factories; a null array travels through
     * the parcel as null.
     */
    public String[] trustedCerts;
    public boolean isTwoWayVerify = false;
    /**
     * Required when isTwoWayVerify is true, or getSocketFactoryByConfig throws
     * IllegalAccessException.
     */
    public PFXBiConfig pfxBiConfig;
    public String sslProtocol = "TLSV1";
    public String passwordAlgorithm = "PKIX";

    //http ss 的算法套件。
    public String[] cipherSuites;

    //http 层的国密协议
    public String[] gmProtocol;

    //hostname verifier
    public ModuleHostNameVerifier hostnameVerifier;

    //设置 调试模式下是否允许恶意证书
    public boolean allowDebugPastVerify;

    //是否允许走 isec 验证证书
    public boolean allowIsec = true;

    //设置 isec 验签失败后走普通https 的错误次数。默认是 3次
    public int allowFailedTimes = 3;

    public static final Parcelable.Creator<ModuleConfig> CREATOR = new Parcelable.Creator<ModuleConfig>() {
        public ModuleConfig createFromParcel(Parcel source) {
            return new ModuleConfig(source);
        }

        public ModuleConfig[] newArray(int size) {
            return new ModuleConfig[size];
        }
    };

    public ModuleConfig(){

    }


    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or reordering a field
     * on one side only misaligns every later read. Booleans travel as one byte, and any non-zero
     * byte means true.
     */
    protected ModuleConfig(Parcel in){
        trustedCerts = in.createStringArray();
        isTwoWayVerify = in.readByte() != 0;
        sslProtocol = in.readString();
        passwordAlgorithm = in.readString();
        cipherSuites = in.createStringArray();
        gmProtocol = in.createStringArray();
        // The concrete verifier subclass written into the parcel must be loadable through this
        // class loader.
        hostnameVerifier = in.readParcelable(ModuleHostNameVerifier.class.getClassLoader());
        pfxBiConfig = in.readParcelable(PFXBiConfig.class.getClassLoader());
        allowDebugPastVerify = in.readByte() != 0;
        allowIsec = in.readByte() != 0;
        allowFailedTimes = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.trustedCerts);
        dest.writeByte((byte) (isTwoWayVerify ? 1 : 0));
        dest.writeString(this.sslProtocol);
        dest.writeString(this.passwordAlgorithm);
        dest.writeStringArray(this.cipherSuites);
        dest.writeStringArray(this.gmProtocol);
        dest.writeParcelable(hostnameVerifier, flags);
        dest.writeParcelable(this.pfxBiConfig, flags);
        dest.writeByte((byte) (allowDebugPastVerify ? 1 : 0));
        dest.writeByte((byte) (allowIsec ? 1 : 0));
        dest.writeInt(allowFailedTimes);
    }
}
