/*
 * Provides a sampling gate for log entries and a one-time background warm-up of selected modules.
 * Both read integer switches from GlobalConfig, which default to 0 when absent.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.x.ah;
import com.alipay.alipaysecuritysdk.modules.x.bk;

import java.util.concurrent.atomic.AtomicBoolean;

public class TrustedTerminalUtils {
    public static final String ES_SWITCH = "edge_buleshield_sample_switch";

    /**
     * Sampling rate in units of 1/10000, read once when the class loads; 0 disables success
     * sampling and 10000 samples every success.
     */
    private static int sampleRate;

    //note: 动态限制采样日志的数量
    public static boolean shouldSample(int err) {
        // Any nonzero error is sampled whatever the rate. For a success with sampleRate 250, a
        // random integer in 0..9999 passes when it is below 250, which is about 2.5% of calls.
        boolean mustSample = (err != 0);
        if (mustSample) {
            return true;
        }

        try {
            if (sampleRate == 0) {
                return false;
            }

            if (sampleRate == 10000) {
                return true;
            }

            return ((int) (10000 * Math.random()) < sampleRate);
        } catch (Exception ex) {
            ah.b("SEC_SDK-ttm", ex);
        }

        return false;
    }

    static {
        sampleRate = GlobalConfig.getGlobalSwitchInt(TrustedTerminalUtils.ES_SWITCH, 0);
    }

    public static final String ES_PREINIT_SWITCH = "edge_buleshield_preinit_switch";
    /**
     * Bits of the preinit switch; for example, 5 (0x01|0x04) warms the signature and dynamic
     * crypto modules but not the envelope module.
     */
    private static final int SIGNATURE_INIT_MASK = 0x01;
    private static final int EVELOPE_INIT_MASK = 0x02;
    private static final int DYNAMIC_INIT_MASK = 0x04;


    /**
     * Set before any work starts so that concurrent calls run preInit at most once; it is cleared
     * only when preInitInternal reports failure, which allows a retry.
     */
    private static AtomicBoolean isPreInited = new AtomicBoolean(false);

    public static void preInit(Context context) {
        if (isPreInited.getAndSet(true)) {
            return;
        }

        int switches = GlobalConfig.getGlobalSwitchInt(ES_PREINIT_SWITCH, 0);

        // A switch of 0 counts as done, so preInit does not read the switch again in this process.
        boolean ret = (0 != switches) ? preInitInternal(context, switches) : true;

        if (!ret) {
            isPreInited.set(false);
        }
    }

    /**
     * Passes the warm-up Runnable to bk.a().a and returns true if that call does not throw;
     * getModule results inside the task are not reported back. getInstance is called with an empty
     * auth code, which becomes the stored code if this is the first successful call.
     */
    private static boolean preInitInternal(final Context context, final int switches) {
        try {
            bk.a().a(new Runnable() {
                @Override
                public void run() {
                    TrustedTerminalManager manager = TrustedTerminalManager.getInstance(context, "");

                    if (null == manager)
                        return;

                    //sign
                    if (0 != (switches & SIGNATURE_INIT_MASK)) {
                        manager.getModule(ITrustedSignatureModule.class);
                    }
                    //envelope
                    if (0 != (switches & EVELOPE_INIT_MASK)) {
                        manager.getModule(IEvelopeCryptoModule.class);
                    }

                    //dynamic
                    if (0 != (switches & DYNAMIC_INIT_MASK)) {
                        manager.getModule(IDynamicCryptoModule.class);
                    }
                }
            });
            return true;
        } catch (Throwable th) {
            ah.b("SEC_SDK-ttm", "TTM pre init failed: ", th);
        }

        return false;
    }

}
