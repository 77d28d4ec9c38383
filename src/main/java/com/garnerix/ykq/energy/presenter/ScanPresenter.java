/*
 * Pulls the meterId out of scanned JSON text shaped like {"param":{"meterId":...}}. A missing
 * param object or malformed JSON gives an empty string.
 */
package com.garnerix.ykq.energy.presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenter {
    public static String getMeterId(String result) {
        String meterId = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObjectParam = jsonObject.optJSONObject("param");
            if (jsonObjectParam != null) {
                meterId = jsonObjectParam.optString("meterId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return meterId;
    }
}
