/*
 * Loads named remote configs as typed objects and caches them until a change notice arrives. A
 * single lazily created instance registers for a local config-change broadcast when it is built,
 * and on its first cache miss it registers for sync updates on the keys from getKeys. A lookup
 * fetches JSON text from ConfigService, parses it with fastjson and stores the result. A broadcast
 * or a sync callback empties the whole cache, so the next lookup fetches fresh data.
 */
package com.alipay.multimedia.widget.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaylogger.Log;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.multimedia.widget.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Is both a broadcast receiver and a sync listener, so either kind of change notice ends in the
 * same cache clear.
 */
public class ConfigManager extends BroadcastReceiver implements ConfigService.SyncReceiverListener {
    //广播的类型
    private final String configChangeAction = "com.alipay.mobile.client.CONFIG_CHANGE";
    private static ConfigManager instance;
    //配置缓存
    private final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

    /**
     * A cache hit returns at once. On a miss it fetches the text, parses it into tClazz, or with
     * initEmptyConfig creates an empty instance, then caches that. A null name or class, or any
     * failure, gives null, and nothing is cached, so the next call tries again.
     */
    @SuppressWarnings("unchecked")
    private <T> T loadConfig(String configName, Class<T> tClazz, boolean initEmptyConfig) {
        if (configName != null && tClazz != null) {//有效性检查
            // Holding the lock across lookup, fetch and put stops two threads from loading the
            // same key at once; clearCache takes the same lock.
            synchronized (cache) {
                Object result = cache.get(configName);
                if (result == null) {
                    try {
                        ConfigService configService = AppUtils.getService(ConfigService.class);
                        // Registration happens here rather than in the constructor, on the first
                        // miss that finds the service, so that sync updates reach onSyncReceiver.
                        if (configService != null && !configService.isRegistered(this)) {
                            //sync服务注册自己，数据更新通知
                            configService.registerSyncReceiverListener(this);
                        }
                        String config = null;
                        if (configService != null) {
                            //获取配置的信息字符串格式
                            config = configService.getConfig(configName);
                        }
                        // If the text is empty, tClazz.newInstance needs an accessible no-arg
                        // constructor; otherwise the exception reaches the catch below and null is
                        // returned.
                        if (!TextUtils.isEmpty(config)) {
                            //通过fastjson转换为对象
                            result = JSON.parseObject(config, tClazz);
                        } else if (initEmptyConfig) {
                            //没有配置的话，空数据实例化
                            result = tClazz.newInstance();
                        }
                        // ConcurrentHashMap rejects null values, and null here means nothing was
                        // loaded.
                        if (result != null) {
                            //结果缓存
                            cache.put(configName, result);
                        }
                    } catch (Throwable e) {
                        Log.e("ConfigMgr", "getConfig error, key: " + configName + ", clazz: " + tClazz, e);
                    }
                }
                return (T)result;
            }
        }
        return null;
    }

    private void registerConfigReceiver() {
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(this, new IntentFilter(configChangeAction));
    }

    private void clearCache() {
        Log.d("ConfigMgr", "updateConfigCache start");
        synchronized (cache) {
            cache.clear();
        }
        Log.d("ConfigMgr", "updateConfigCache finish");
    }

    private ConfigManager() {
        registerConfigReceiver();
        clearCache();
    }

    public static ConfigManager get() {
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
        }
        return instance;
    }

    public GifConf getGifConfig() {
        return loadConfig("APMULTIMEDIA_GIF_CONF", GifConf.class, true);
    }

    @Override
    public List<String> getKeys() {
        List<String> keyList = new ArrayList<String>();
        //获取关注的配置key
        keyList.add("APMULTIMEDIA_GIF_CONF");
        return keyList;
    }

    @Override
    public void onSyncReceiver(String s, String s1) {
        //有更新就更新配置
        clearCache();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConfigMgr", "onReceive intent: " + intent);
        if (intent != null) {
            String action = intent.getAction();
            // Any other action leaves the cache untouched.
            if (configChangeAction.equals(action)) {
                clearCache();
            }
        }
    }
}
