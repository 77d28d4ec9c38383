/*
 * Plugs the Mriver integration into the Cube runtime by registering lazy proxies and starting
 * native support. registerProxies appends four entries to the caller's list: three map the app,
 * page and view factory roles to MRCompFactory, and one maps NXImageLoader to NXImageLoaderProxy.
 * init loads the AntKV library and then calls K.setup with the given context.
 */
package com.mpaas.mriver.integration.cube;

import android.content.Context;
import android.util.Log;

import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.proxy.RVAppFactory;
import com.alibaba.ariver.app.proxy.RVPageFactory;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alipay.k.K;
import com.alipay.mobile.antkv.AntKVLibraryLoader;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.engine.cube.image.NXImageLoader;
import com.mpaas.mriver.integration.MRCompFactory;
import com.mpaas.mriver.integration.proxy.NXImageLoaderProxy;

import java.util.List;

/**
 * Cube 侧适配
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class CubeAdapter {

    /**
     * Log tag shared by both methods.
     */
    public static final String TAG = "CubeAdapter";

    /**
     * 注册代理
     *
     * @param proxies
     */
    public static void registerProxies(List proxies) {
        Log.d(TAG, "registerProxies");
        //替换掉 RVAppFactory
        proxies.add(new RVManifest.LazyProxyManifest(RVAppFactory.class, new RVProxy.LazyGetter<RVAppFactory>() {
            // Each getter builds a new instance every time get() runs, so the three factory roles
            // receive separate MRCompFactory objects rather than one shared object.
            @Override
            public final RVAppFactory get() {
                return new MRCompFactory();
            }
        }));
        //替换掉 RVPageFactory
        proxies.add(new RVManifest.LazyProxyManifest(RVPageFactory.class, new RVProxy.LazyGetter<RVPageFactory>() {
            @Override
            public final RVPageFactory get() {
                return new MRCompFactory();
            }
        }));
        //替换掉 RVViewFactory
        proxies.add(new RVManifest.LazyProxyManifest(RVViewFactory.class, new RVProxy.LazyGetter<RVViewFactory>() {
            @Override
            public final RVViewFactory get() {
                return new MRCompFactory();
            }
        }));
        //nx imageloader
        proxies.add(new RVManifest.LazyProxyManifest(NXImageLoader.class, new RVProxy.LazyGetter<NXImageLoader>() {
            @Override
            public final NXImageLoader get() {
                // Routes NX engine image loading through the integration's proxy class.
                return new NXImageLoaderProxy();
            }
        }));

    }

    /**
     * Logs at start and end around the two calls; a missing end log means one of them threw.
     */
    public static void init(Context context) {
        Log.d(TAG, "init cube mriver");
        AntKVLibraryLoader.loadLibrary();
        K.setup(context);
        Log.d(TAG, "init cube mriver end");
    }
}
