/*
 * Chooses and builds the rendering engine for a node. getEngineType turns a requested type into
 * one of the EngineType names, and createEngine turns that name into either a CubeEngineProxy or
 * an MREngineImpl, logging how long creation took.
 */
package com.mpaas.mriver.engine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.engine.cube.CubeEngineProxy;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class MREngineFactory implements EngineFactory {

    private static final String TAG = "MrAriverEngine:MREngineFactory";


    @Override
    public String getEngineType(String type) {
        RVLogger.d(TAG, "getEngineType: " + type);
        // This is an exact, case-sensitive match: "native_cube", null or any other value falls
        // through to WEB.
        if (TextUtils.equals("NATIVE_CUBE", type))
        {
            return EngineType.CUBE.name();
        } else
        {
            return EngineType.WEB.name();
        }
    }

    @Override
    public RVEngine createEngine(String engineType, Node node, String startToken) {
        long startEngine = SystemClock.elapsedRealtime();
        RVLogger.d(TAG, "begin createEngine: " + engineType + " appId: " + startToken);

        BaseEngineImpl engine;

        // Only the exact name "CUBE" selects the cube engine; anything else, including an unknown
        // string or null, gets the web engine.
        if(TextUtils.equals(engineType,EngineType.CUBE.name())){
            engine = new CubeEngineProxy(startToken, node);
        }else{

            engine = new MREngineImpl(startToken, node);
        }

        // The cost is in milliseconds from elapsedRealtime, which keeps counting through deep
        // sleep and is unaffected by wall-clock changes.
        RVLogger.d(TAG, "end createEngine: " + engineType + " appId: " + startToken + " cost: "
                + (SystemClock.elapsedRealtime() - startEngine));
        return engine;
    }

}
