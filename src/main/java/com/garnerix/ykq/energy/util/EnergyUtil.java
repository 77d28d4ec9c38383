/*
 * Keeps two shared static lists of meter and project records that any class can read or replace.
 * It also checks whether a string parses as a JSON array.
 */
package com.garnerix.ykq.energy.util;

import android.text.TextUtils;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class EnergyUtil {
    /**
     * Public, mutable and static, so every holder of this class sees the same list instance until
     * someone reassigns it.
     */
    public static List<CheckMeterInfo> checkMeterInfoList = new ArrayList<>();
    public static List<OrgProjectInfo> orgProjectInfoList = new ArrayList<>();

    /**
     * Returns true only when Gson parses the text and its root element is an array. Null or empty
     * text, malformed JSON, objects and primitives all give false: "[1,2]" is true and "{}" is
     * false.
     */
    public static boolean isJsonArray(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        try {
            JsonElement jsonElement = JsonParser.parseString(str);
            if (jsonElement.isJsonArray()) {
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }
}
