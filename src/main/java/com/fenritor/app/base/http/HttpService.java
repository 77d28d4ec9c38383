package com.fenritor.app.base.http;

import com.fenritor.app.base.util.ActivityUtil;

/**
 * Session side of the base layer: knows where a signed-out user is sent.
 */
public class HttpService {

    private static volatile HttpService instance;

    private HttpService() {
    }

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    /**
     * The login screen, as registered by the login screen itself through ActivityUtil.setLoginClass.
     */
    public Class<?> getLoginActivty() {
        return ActivityUtil.getLoginClass();
    }
}
