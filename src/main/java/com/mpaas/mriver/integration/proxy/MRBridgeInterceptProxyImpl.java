/*
 * Bridge intercept proxy that limits pre-invoke interception to a fixed set of location,
 * audio-recording and Bluetooth JSAPI and event names. The set is filled once in the static
 * initializer and shouldInterceptPreInvoke only reports membership in it. The preDispatch,
 * preInvoke and postInvoke hooks return false without inspecting the node, call context, API
 * context or response helper.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.integration.proxy.impl.DefaultBridgeInterceptProxyImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class MRBridgeInterceptProxyImpl
  extends DefaultBridgeInterceptProxyImpl
{
  private static final String ACTION_CANCEL_RECORD = "cancelAudioRecord";
  private static final String ACTION_START_RECORD = "startAudioRecord";
  private static final String ACTION_STOP_RECORD = "stopAudioRecord";
  private static final String EVENT_ON_RECORD_ERROR = "recordError";
  private static final String EVENT_ON_RECORD_PAUSE = "recordPause";
  private static final String EVENT_ON_RECORD_RESUME = "recordResume";
  private static final String EVENT_ON_RECORD_START = "recordStart";
  private static final String EVENT_ON_RECORD_STOP = "recordStop";
  private static final String FUNC_CLOSE_BLUETOOTH_ADAPTER = "closeBluetoothAdapter";
  private static final String FUNC_CONNECT_BLE_DEVICE = "connectBLEDevice";
  private static final String FUNC_DISCONNECT_BLE_DEVICE = "disconnectBLEDevice";
  private static final String FUNC_START_BLUETOOTH_DEVICES_DISCOVERY = "startBluetoothDevicesDiscovery";
  private static final String FUNC_STOP_BLUETOOTH_DEVICES_DISCOVERY = "stopBluetoothDevicesDiscovery";
  private static final String GET_CURRENT_LOCATION = "getCurrentLocation";
  private static final String GET_LOCATION = "getLocation";
  private static final List<String> KEY_JSAPI_LIST = new ArrayList<String>();
  /**
   * Lookup table for shouldInterceptPreInvoke; names are exact, case-sensitive strings, so
   * "getlocation" does not match.
   */
  private static final Set<String> NEED_INTERCEPT_JSAPI_SET = new HashSet<String>();
  private static final String TAG = "LogAbnormalBridgeInterceptProxyImpl";
  
  /**
   * Runs once at class load; this is the only place in the class that adds names to the
   * intercepted set.
   */
  static
  {
    KEY_JSAPI_LIST.add("toast");
    KEY_JSAPI_LIST.add("alert");
    KEY_JSAPI_LIST.add("confirm");
    NEED_INTERCEPT_JSAPI_SET.add("getLocation");
    NEED_INTERCEPT_JSAPI_SET.add("getCurrentLocation");
    NEED_INTERCEPT_JSAPI_SET.add("startAudioRecord");
    NEED_INTERCEPT_JSAPI_SET.add("stopAudioRecord");
    NEED_INTERCEPT_JSAPI_SET.add("cancelAudioRecord");
    NEED_INTERCEPT_JSAPI_SET.add("recordStart");
    NEED_INTERCEPT_JSAPI_SET.add("recordStop");
    NEED_INTERCEPT_JSAPI_SET.add("recordError");
    NEED_INTERCEPT_JSAPI_SET.add("recordPause");
    NEED_INTERCEPT_JSAPI_SET.add("recordResume");
    NEED_INTERCEPT_JSAPI_SET.add("connectBLEDevice");
    NEED_INTERCEPT_JSAPI_SET.add("disconnectBLEDevice");
    NEED_INTERCEPT_JSAPI_SET.add("startBluetoothDevicesDiscovery");
    NEED_INTERCEPT_JSAPI_SET.add("stopBluetoothDevicesDiscovery");
    NEED_INTERCEPT_JSAPI_SET.add("closeBluetoothAdapter");
  }
  
  /**
   * Returns false after every invocation without reading any argument.
   */
  public boolean postInvoke(Node paramNode, NativeCallContext paramNativeCallContext, ApiContext paramApiContext, BridgeResponseHelper paramBridgeResponseHelper)
  {
    return false;
  }
  
  /**
   * Returns false before every dispatch regardless of the call.
   */
  public boolean preDispatch(NativeCallContext paramNativeCallContext, BridgeResponseHelper paramBridgeResponseHelper)
  {
    return false;
  }
  
  /**
   * Returns false for every call, including those whose names shouldInterceptPreInvoke accepted.
   */
  public boolean preInvoke(Node paramNode, NativeCallContext paramNativeCallContext, ApiContext paramApiContext, BridgeResponseHelper paramBridgeResponseHelper)
  {
    return false;
  }
  
  /**
   * Example: "startAudioRecord" gives true, "toast" gives false, and a null name gives false
   * because HashSet accepts null lookups.
   */
  public boolean shouldInterceptPreInvoke(String paramString)
  {
    return NEED_INTERCEPT_JSAPI_SET.contains(paramString);
  }
}
