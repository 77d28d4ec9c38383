/*
 * Delivers render-bound calls to a Cube view through the view's JS bridge. executeSendToRender
 * validates the call and moves the payload of syncMessage actions. It then stamps page name,
 * render id and app instance id into the params and hands the bridge result to the callback. The
 * CKView given at construction serves both for the call and as the source of the app instance id.
 */
package com.mpaas.mriver.engine.cube.view;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.antfin.cube.cubecore.api.CKView;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class CubeRenderBridge extends BaseRenderBridgeImpl {

    private static final String TAG = "NebulaX.AriverEngine:CubeRenderBridge";

    private CKView mCKView;

    public CubeRenderBridge(CKView view, Node owner) {
        super(owner);
        mCKView = view;
    }

    @Override
    public void executeSendToRender(RenderCallContext callContext, SendToRenderCallback callback) {
        // A missing context or action is logged and dropped without calling the callback.
        if (callContext == null || TextUtils.isEmpty(callContext.getAction())) {
            RVLogger.e(TAG, "cube platformKernelExecuteSendToView  context is null or action is empty");
            return;
        }
        // For any action starting with syncMessage, the data value moves to the syncMessage key in
        // place, before stamping. Because data is removed, stamping then writes to the top level.
        if (callContext.getAction().startsWith("syncMessage")) {
            wrapSyncMessage(callContext.getParam());
        }
        // Any exception from stamping or from the bridge call is only logged, and the callback is
        // not called in that case.
        try {
            JSONObject param = warpCubeWebResp(callContext.getTarget(), callContext.getParam());
            RVLogger.d(TAG, "cube sendToView, action=" + callContext.getAction() + ",  params=" + param);
            JSONObject result = mCKView.callJsBridge(callContext.getAction(), param);
            if (callback != null) {
                RVLogger.d(TAG, "cube sendToView, action=" + callContext.getAction() + ",  return=" + result);
                // A null bridge result still reaches the callback, as an empty JSON object.
                if (result != null) {
                    callback.onCallBack(result);
                } else {
                    callback.onCallBack(new JSONObject());
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "cube callJsBridge exception", e);
        }
    }

    private void wrapSyncMessage(JSONObject param) {
        if (param == null) {
            return;
        }
        // A missing data value is stored as an empty string, so the syncMessage key is always set.
        String data = JSONUtils.getString(param, "data", "");
        param.remove("data");
        param.put("syncMessage", data);
    }

    /**
     * Stamps into the nested data object when there is one, otherwise into the top level; a null
     * param becomes a new object. For example, {data:{x:1}} gains pageName, instanceId and
     * appInstanceId inside data.
     */
    private JSONObject warpCubeWebResp(Render render, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        JSONObject data = result.getJSONObject("data");
        if (data == null) {
            data = result;
        }
        data.put("pageName", render.getCurrentUri());
        data.put("instanceId", render.getRenderId());
        data.put("appInstanceId", mCKView.getAppInstanceId());
        return result;
    }
}
