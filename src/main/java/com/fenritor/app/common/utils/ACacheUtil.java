/*
 * Keeps two per-account recent lists in the ACache store: functions used recently (at most four
 * HomeManagements, each stored as JSON text) and recent search strings (at most eight). Each list
 * is one JSONArray under a key ending in the current account number, so each account reads and
 * writes its own lists. The add methods append the newest entry at the end and drop index 0 once
 * the cap is reached. The get methods read the array and reverse it so callers see the newest
 * entry first. Clearing stores an empty array rather than removing the key.
 */
package com.fenritor.app.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.exam.commonbiz.cache.ACache;
import com.exam.commonbiz.utils.BeanUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class ACacheUtil {
    private static final String TAG = ACacheUtil.class.getSimpleName();

    /**
     * The key is built at call time from CommonApplication's account number, so the same call
     * reads a different list after the account changes.
     */
    private static String getCurrentUseFunctionsKey() {
        return "current_use_function-" + CommonApplication.getInstance().getAccountNo();
    }

    private static String getOftenUseSearchContentKey() {
        return "often_use_search_content-" + CommonApplication.getInstance().getAccountNo();
    }

    /**
     * Returns an empty list, never null, when nothing is stored. Otherwise each string element is
     * parsed back with Gson and the list is reversed, so stored [A,B,C] comes back as [C,B,A].
     */
    public static List<HomeManagements> getCurrentUseFunctions() {
        List<HomeManagements> homeManagementsList = new ArrayList<>();

        JSONArray array = ACache.get(BasicApplication.getInstance()).getAsJSONArray(getCurrentUseFunctionsKey());

        if (array == null || array.length() == 0) {
            return homeManagementsList;
        }

        int size = array.length();
        for (int i = 0; i < size; i++) {
            String jsonData = array.optString(i);
            Log.d(TAG, "jsonData:" + jsonData);
            HomeManagements homeManagements = new GsonBuilder()
                    .create()
                    .fromJson(jsonData, new TypeToken<HomeManagements>() {
                    }.getType());
            homeManagementsList.add(homeManagements);
        }

        Collections.reverse(homeManagementsList);

        return homeManagementsList;
    }

    //添加常用功能
    public static void addCurrentUseFunctions(HomeManagements homeManagements) {
        if (homeManagements == null) {
            return;
        }

        if (TextUtils.isEmpty(homeManagements.getModuleIcon())) {
            return;
        }

        String json = BeanUtil.beanToJson(homeManagements);

        JSONArray array = ACache.get(BasicApplication.getInstance()).getAsJSONArray(getCurrentUseFunctionsKey());

        if (array == null) {
            array = new JSONArray();
        }

        // Only the first match is removed. Ids are compared with Objects.equals, so two null
        // module ids also count as a match.
        int indexForDelete = -1;
        for (int i = 0, size = array.length(); i < size; i++) {
            String jsonData = array.optString(i);

            HomeManagements h = new GsonBuilder()
                    .create()
                    .fromJson(jsonData, new TypeToken<HomeManagements>() {
                    }.getType());

            if (h != null && Objects.equals(h.getModuleId(), homeManagements.getModuleId())) {
                indexForDelete = i;
                break;
            }
        }

        if (indexForDelete != -1) {
            array.remove(indexForDelete);
        }

        // Eviction runs after the duplicate removal. Example: with [A,B,C,D], adding E gives
        // [B,C,D,E]. Adding B instead removes it to leave [A,C,D], which is under the cap, giving
        // [A,C,D,B].
        if (array.length() >= 4) {
            array.remove(0);
        }

        // The entry is put as a JSON string, which matches the optString read in both methods.
        array.put(json);
        ACache.get(BasicApplication.getInstance()).put(getCurrentUseFunctionsKey(), array);
    }


    /**
     * A missing or empty array gives an empty list. Otherwise the strings are returned newest
     * first, as in getCurrentUseFunctions.
     */
    public static List<String> getOftenUseSearchContent() {
        List<String> searchContentList = new ArrayList<>();

        JSONArray array = ACache.get(BasicApplication.getInstance()).getAsJSONArray(getOftenUseSearchContentKey());

        if (array == null) {
            array = new JSONArray();
        }

        if (array.length() == 0) {
            return searchContentList;
        }

        int size = array.length();
        for (int i = 0; i < size; i++) {
            String content = array.optString(i);
            searchContentList.add(content);
        }

        Collections.reverse(searchContentList);

        return searchContentList;
    }

    //添加常用搜索
    public static void addOftenUseSearchContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        JSONArray array = ACache.get(BasicApplication.getInstance()).getAsJSONArray(getOftenUseSearchContentKey());

        if (array == null) {
            array = new JSONArray();
        }

        boolean isExist = false;
        for (int i = 0, size = array.length(); i < size; i++) {
            String c = array.optString(i);

            if (TextUtils.equals(c, content)) {
                isExist = true;
                break;
            }
        }

        if (isExist) {
            return;
        }

        // 超出数量时移除最早的一条
        if (array.length() >= 8) {
            array.remove(0);
        }

        array.put(content);
        ACache.get(BasicApplication.getInstance()).put(getOftenUseSearchContentKey(), array);
    }

    //清空常用搜索
    public static void clearOftenUseSearchContent() {
        // After this, getOftenUseSearchContent returns an empty list for this account.
        ACache.get(BasicApplication.getInstance())
                .put(getOftenUseSearchContentKey(), new JSONArray());
    }
}
