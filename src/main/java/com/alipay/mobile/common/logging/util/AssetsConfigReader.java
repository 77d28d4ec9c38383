/*
 * Builds per-environment property maps from the JSON files in the assets folder debug_env and
 * serves them by file name. On the first call, getPropertiesByConfig runs loadConfigs. That method
 * lists the folder, reads each file ending in .config through readAssetFile, parses it as JSON and
 * turns it into gateway, push, sync, logging and agent settings with buildProperties. The result
 * is kept in a static map, so the assets are read once per process and later calls only look up
 * the cache. A file that cannot be read or parsed is logged and left out, while the others still
 * load.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class AssetsConfigReader {
    /**
     * Cache keyed by the full asset file name, including the .config suffix. It is null until the
     * first lookup, then never rebuilt, even if it came back empty.
     */
    private static Map<String, Map<String, String>> configs;

    /**
     * The envConfig argument must be the file name as listed, e.g. "dev.config". A name with no
     * loaded file gives null.
     */
    public static Map<String, String> getPropertiesByConfig(Context context, String envConfig) {
        if (configs != null) {
            return configs.get(envConfig);
        }
        
        configs = loadConfigs(context);
        return configs.get(envConfig);
    }

    private static Map<String, Map<String, String>> loadConfigs(Context context) {
        Map<String, Map<String, String>> configs = new HashMap<String, Map<String, String>>();
        AssetManager assetManager = context.getAssets();

        try {
            String[] files = assetManager.list("debug_env");
            
            if (files == null || files.length == 0) {
                Log.w("AssetsConfigReader", "No files found in assets/debug_env/");
                return configs;
            }

            for (String fileName : files) {
                // Only names ending in .config are used; other files in the folder are skipped
                // silently.
                if (fileName.endsWith(".config")) {
                    String fileContent = readAssetFile(assetManager, "debug_env/" + fileName);
                    
                    if (fileContent != null) {
                        try {
                            JSONObject json = new JSONObject(fileContent);
                            Map<String, String> properties = buildProperties(json);
                            // A file whose JSON lacks a required key is still stored here, holding
                            // whatever keys buildProperties set before the absent one.
                            configs.put(fileName, properties);
                            LogUtil.d("AssetsConfigReader", "Loaded config: " + fileName);
                        } catch (Exception e) {
                            LogUtil.e("AssetsConfigReader", "Failed to parse JSON from file: " + fileName, e);
                        }
                    } else {
                        LogUtil.e("AssetsConfigReader", "Failed to read file: " + fileName);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e("AssetsConfigReader", "Failed to access assets/debug_env/", e);
        }

        return configs;
    }

    private static String readAssetFile(AssetManager assetManager, String fileName) {
        StringBuilder content = new StringBuilder();
        
        try (InputStream is = assetManager.open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a trailing newline, which the JSON parser
                // treats as whitespace.
                content.append(line).append("\n");
            }
            return content.toString();
        } catch (IOException e) {
            LogUtil.e("AssetsConfigReader", "Error reading file: " + fileName, e);
            // Null tells loadConfigs the file could not be read, so it logs an error and skips
            // that file.
            return null;
        }
    }

    private static Map<String, String> buildProperties(JSONObject json) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            // The two fixed entries go in before any lookup, so they remain even when the first
            // getString throws because appId is absent.
            result.put("mobilegw.rpcVersion", "v2");
            result.put("agent.activity.layout", "init");
            result.put("mobilegw.appid", json.getString("appId"));
            result.put("AppId", json.getString("appId"));
            result.put("workspaceId", json.getString("workspaceId"));
            result.put("WorkspaceId", json.getString("workspaceId"));
            result.put("syncport", json.getString("syncport"));
            // Fixed value, the same for every environment file.
            result.put("setting.logging.encryption.pubkey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpffOiYcozIfgIiaOPWsmfktv7Sl/9Af3mIgYz7vkTXoGq4iMN+t5BLV6KjddVEI/9oLtAYV8qx7FhFrUoi3smcYfX35ETPUiHi1gLizeXKVSRYhIm2kiDF5lGfDgcS7uJZvmKjbdYy/RphnH+WQvQyeEH+4rjYSkdhIRE2W52BwIDAQAB");
            result.put("syncserver", json.getString("syncserver"));
            result.put("logging.gateway", json.getString("logGW"));
            // Joins two fields with a hyphen, e.g. appId "A1" and workspaceId "dev" give "A1-dev".
            result.put("ALIPUSH_APPID", json.getString("appId") + "-" + json.getString("workspaceId"));
            result.put("rome.push.port", json.getString("pushPort"));
            result.put("rome.push.gw", json.getString("pushGW"));
            result.put("appKey", json.getString("appKey"));
            result.put("mobilegw.url", json.getString("rpcGW"));
            result.put("mpaasapi", json.getString("mpaasapi"));
            // Each agent key gets its own class in the package, e.g. packageName "com.x" gives
            // "com.x.MockLauncherActivityAgent" and "com.x.MockLauncherApplicationAgent".
            result.put("agent.activity", json.getString("packageName") + ".MockLauncherActivityAgent");
            result.put("agent.application", json.getString("packageName") + ".MockLauncherApplicationAgent");
            // getString throws JSONException when mrtcserver is absent. Since it is the last key
            // read, that only drops artvc_ws_addr and logs an error, while every other entry is
            // already in the map.
            if (json.getString("mrtcserver") != null && !TextUtils.isEmpty(json.getString("mrtcserver"))) {
                result.put("artvc_ws_addr", json.getString("mrtcserver"));
            }
        } catch (JSONException exception) {
            LogUtil.e("AssetsConfigReader", "covertKey: " + exception.getMessage());
        }
        return result;
    }
}
