/*
 * Appends the current account number, the token and a fixed URL-encoded redirectUrl as query
 * parameters to the given URL. Null or empty input is returned unchanged.
 */
package com.fenritor.app.common.utils;

import android.text.TextUtils;

import com.fenritor.app.common.application.CommonApplication;

public class HostUtil {
    public static String getKnowledgeUrl(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }

        // Adds the separator the next parameter needs: "a/p" becomes "a/p?" and "a/p?x=1" becomes
        // "a/p?x=1&". A trailing ? or & is kept as it is.
        if (!originalUrl.contains("?")) {
            originalUrl = originalUrl + "?";
        } else if (!originalUrl.endsWith("?") && !originalUrl.endsWith("&")) {
            originalUrl = originalUrl + "&";
        }

        String token = CommonApplication.getInstance().getToken();


        // If the token contains '&', only the second '&'-separated segment is sent, so "a&b&c"
        // sends "b".
        String url = originalUrl + "adAccount=" + CommonApplication.getInstance().getAccountNo() +
                "&token=" + (!TextUtils.isEmpty(token) && token.contains("&") ? token.split("&")[1] : token);

        url += "&redirectUrl=https%3A%2F%2Fe-learning.example%2Fhome%2F";

        return url;
    }
}
