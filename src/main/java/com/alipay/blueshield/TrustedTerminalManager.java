/*
 * Keeps one process-wide manager that is created only after a chain of native setup steps
 * succeeds, and hands out lazily built modules. getInstance runs initialize; if any step returns
 * nonzero, no instance is stored and null is returned, so a later call retries the whole chain.
 * getModule maps a requested interface to its implementation through clazzMap. It creates and
 * initializes the module under LOCK and caches it in moduleMap only when its initialize returns 0.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.x.ah;
import com.alipay.alipaysecuritysdk.modules.x.ai;
import com.alipay.alipaysecuritysdk.modules.x.ak;
import com.alipay.alipaysecuritysdk.modules.x.bp;
import com.alipay.alipaysecuritysdk.modules.x.bz;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;
import com.alipay.softtee.NativeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class TrustedTerminalManager {

    /**
     * Guards module creation in getModule so two threads do not both create and initialize the
     * same module.
     */
    private static final Object LOCK = new Object();
    /**
     * Set only after initialize returns 0.
     */
    private static TrustedTerminalManager mInstance = null;

    /**
     * Holds modules whose initialize returned 0; a failed module is not stored, so the next
     * getModule call tries again.
     */
    private final ConcurrentHashMap<Class<?>, ITrustedModule> moduleMap;
    private final Set<String> initedAuthCodeSets;
    private final Context mContext;

    /**
     * Interface-to-implementation table; it is static but filled in the constructor, which runs
     * when getInstance first succeeds.
     */
    private static final Map<Class<?>, Class<?>> clazzMap = new HashMap<Class<?>, Class<?>>();

    /**
     * Auth code from the first successful getInstance; later calls with other codes get the same
     * instance without changing it.
     */
    private static String initedAuthoCode = null;

    private TrustedTerminalManager(Context context) {

        moduleMap = new ConcurrentHashMap<Class<?>, ITrustedModule>();
        initedAuthCodeSets = new CopyOnWriteArraySet<String>();
        mContext = context;

        clazzMap.put(IEvelopeCryptoModule.class, EvelopeCryptoModule.class);
        clazzMap.put(ISafeOtpModule.class, SafeOtpModule.class);
        clazzMap.put(IDynamicCryptoModule.class, DynamicCryptoModule.class);
        clazzMap.put(ITrustedSignatureModule.class, TrustedSignatureModule.class);
        clazzMap.put(IStaticCryptoModule.class, StaticCryptoModule.class);

        clazzMap.put(ISafeSignatureModule.class, SafeSignatureModule.class);
        clazzMap.put(IStaticStoreModule.class, StaticStoreModule.class);

        clazzMap.put(IModelProtectModule.class, ModelProtectModule.class);
        clazzMap.put(ITrustedEngineModule.class, TrustedEngineModule.class);
        clazzMap.put(IDeviceColorModule.class, DeviceColorModule.class);

    }

    /**
     * Only the first successful call's context and auth code are used; once an instance exists,
     * later arguments are ignored.
     */
    public static TrustedTerminalManager getInstance(Context context, String authoCode) {
        if (mInstance == null) {
            synchronized (TrustedTerminalManager.class) {
                if (mInstance == null) {

                    if (0 == initialize(context, authoCode)) {
                        mInstance = new TrustedTerminalManager(context);
                        initedAuthoCode = authoCode;
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs the setup steps in order and stops at the first nonzero code: the native command,
     * bp.a(), initSI with the auth code, then the soft tee, which needs a non-null context and
     * gives 1 without it. The last code reached is returned and sampled together with the elapsed
     * milliseconds.
     */
    private static int initialize(Context context, String authCode) {
        long start = System.currentTimeMillis();
        int err = 0;
        if (!ak.a().b()) {
            ak.a().a = context;
        }

        try {
            EdgeNativeBridge.scpInvokeEvent(533853635);
        } catch (EdgeException ee) {
            err = ee.getErrorCode();
        }

        ah.c("SEC_SDK-ttm", "TTM init Command: " + err);
        if (err == 0) {
            err = bp.a();
            ah.c("SEC_SDK-ttm", "TTM init SCP:" + err);

            if (err == 0) {
                err = EdgeNativeBridge.initSI(context, authCode);
                ah.c("SEC_SDK-ttm", "TTM init security image:" + err);

                if (err == 0) {
                    //note: init soft tee..
                    bz softTee = bz.a();
                    if (context == null) {
                        err = 1;
                    } else {
                        softTee.a_4 = context;
                        err = NativeHelper.init(softTee.a_4);
                    }
                    ah.c("SEC_SDK-ttm", "TTM init Soft tee: " + err);

                }

            }
        }

        long e = System.currentTimeMillis();
        if (err != 0) {
            ah.b("SEC_SDK-ttm", "TTM init fail:", new TrustedException(err));
        }

        long cost = e - start;
        if (TrustedTerminalUtils.shouldSample(err)) {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("cost", String.valueOf(cost));
            logMap.put("error", String.valueOf(err));
            ai.c("TrustedTerminalManager", "initialize", String.valueOf(err), logMap);
        }

        return err;
    }

    public String getVersion() {
        String ret = null;

        ret = "";

        return ret;
    }

    /**
     * Returns null on failure after logging a code: 101 for a null class, 102 for a class not in
     * clazzMap, 103 or 104 when reflection cannot create it, or the module's own nonzero
     * initialize code. Keys must be the interface classes, such as ITrustedSignatureModule.class,
     * not the implementations.
     */
    public ITrustedModule getModule(Class<?> moduleClass) {
        int err = 0;

        ITrustedModule module = null;
        if (moduleClass == null) {
            err = 101;
        } else {
            module = moduleMap.get(moduleClass);
            if (module == null) {
                Class<?> clazz = clazzMap.get(moduleClass);
                if (clazz == null) {
                    err = 102;
                } else {
                    // Looked up again under LOCK so that a module another thread created during
                    // the wait is reused rather than built twice.
                    synchronized (LOCK) {
                        module = moduleMap.get(moduleClass);
                        if (module == null) {
                            try {
                                ah.c("SEC_SDK-ttm", "TTM init new instance:" + moduleClass.toString());
                                // newInstance needs an accessible no-argument constructor on the
                                // implementation.
                                module = (ITrustedModule) clazz.newInstance();

                            } catch (InstantiationException e) {
                                err = 103;
                            } catch (IllegalAccessException e) {
                                err = 104;
                            }
                            if (err == 0) {
                                ah.c("SEC_SDK-ttm", "TTM init instance:" + moduleClass.toString());

                                // mContext is the context given when the manager was created.
                                int initValue = module.initialize(mContext);

                                if (initValue != 0) {
                                    err = initValue;
                                    module = null;
                                } else {
                                    moduleMap.put(moduleClass, module);
                                    ah.c("SEC_SDK-ttm", "TTM init build instance success:" + moduleClass.toString());

                                }
                            }
                        }
                    }
                }
            }
        }

        if (err != 0) {
            ah.c("SEC_SDK-ttm", "Get module fail:" + err);
        } else {
            moduleClass.getName();
        }

        return module;
    }

    public static String getInitedAuthoCode() {
        return initedAuthoCode;
    }

}
