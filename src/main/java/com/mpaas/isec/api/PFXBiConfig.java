/*
 * Holds the four passwords for the sign.pfx and enc.pfx keystores and their keys, which ISecUtil's
 * two-way pfx paths read directly. It is Parcelable so it can travel inside a ModuleConfig.
 */
package com.mpaas.isec.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 双向校验使用的密钥库及其密码
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product" , Product = ":com-mpaas-isec-isecssl")
public class PFXBiConfig implements Parcelable {
    /**
     * Package-private, so ISecUtil reads these directly; code outside the package can only set
     * them through the setters, and null values pass through the parcel.
     */
    String signKeyPassword;
    String encKeyPassword;
    String signKeyStorePassword;
    String encKeyStorePassword;

    public static final Parcelable.Creator<PFXBiConfig> CREATOR = new Parcelable.Creator<PFXBiConfig>() {
        @Override
        public PFXBiConfig createFromParcel(Parcel in) {
            return new PFXBiConfig(in);
        }

        @Override
        public PFXBiConfig[] newArray(int size) {
            return new PFXBiConfig[size];
        }
    };

    /**
     * The read order must match writeToParcel: sign key, enc key, sign store, then enc store.
     */
    protected PFXBiConfig(Parcel in) {
        signKeyPassword = in.readString();
        encKeyPassword = in.readString();
        signKeyStorePassword = in.readString();
        encKeyStorePassword = in.readString();
    }

    public PFXBiConfig(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signKeyPassword);
        dest.writeString(encKeyPassword);
        dest.writeString(signKeyStorePassword);
        dest.writeString(encKeyStorePassword);
    }

    public void setSignKeyPass(String pass) {
        this.signKeyPassword = pass;
    }

    public void setEncKeyPassword(String pass) {
        this.encKeyPassword = pass;
    }

    public void setSignKeyStorePassword(String pass) {
        this.signKeyStorePassword = pass;
    }

    public void setEncKeyStorePassword(String pass) {
        this.encKeyStorePassword = pass;
    }
}
