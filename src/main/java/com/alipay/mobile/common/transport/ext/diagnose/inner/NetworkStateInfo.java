/*
 * Holds diagnostic details for a failed request: whether the network was available, the API,
 * scene, RPC id and extra key-value data. The API and RPC id can only be given through the
 * constructors. Availability, scene and extra data can also be set later.
 */
package com.alipay.mobile.common.transport.ext.diagnose.inner;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 请求异常诊断信息。
 * <br>
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class NetworkStateInfo {
	// 用户当前网络状态标记
	private boolean networkAvailable;
	// 请求对应API
	private String api;
    //请求发生的场景
    private String scene;
    // 请求对应的rpcid
    private String rpcId;
    // 扩展信息
    private Map<String, String> extInfo;
	
	public void setNetworkAvailable(boolean b){
		networkAvailable = b;		
	}
	
	/**
	 * Fields not passed to a constructor stay null, so getAPI and getRpcId may return null.
	 */
	public NetworkStateInfo(boolean networkAvailable) {
		this.networkAvailable = networkAvailable;
	}
	
	public NetworkStateInfo(boolean networkAvailable,String api) {
		this.networkAvailable = networkAvailable;
		this.api = api;
	}

    public NetworkStateInfo(boolean networkAvailable,String api,String rpcId) {
        this.networkAvailable = networkAvailable;
        this.api = api;
        this.rpcId = rpcId;
    }
	
	public boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public String getAPI() {
		return api;
	}

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    public String getRpcId() {
        return rpcId;
    }

    @Override
    public String toString() {
        return "NetworkStateInfo{" +
                "networkAvailable=" + networkAvailable +
                ", API='" + api + '\'' +
                ", scene='" + scene + '\'' +
                ", rpcId='" + rpcId + '\'' +
                '}';
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
