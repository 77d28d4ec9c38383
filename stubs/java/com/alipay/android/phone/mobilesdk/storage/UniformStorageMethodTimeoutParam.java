// Stand-in for the mPaaS storage SDK's timing record (com.alipay.android.phone.mobilesdk.storage, not served).
package com.alipay.android.phone.mobilesdk.storage;

public class UniformStorageMethodTimeoutParam {
    public String bizType;
    public String className;
    public String daoClassName;
    public String methodName;
    public int methodParamNum;
    public String methodParamType;
    public long spendTime;
}
