/*
 * Maps a request failure to a ResponeThrowable by testing its class in a fixed order: a
 * ServerException keeps the server's own code and message, an HttpException becomes 401 or
 * HTTP_ERROR, parse, timeout, connection and SSL failures get their ERROR codes, and anything else
 * becomes UNKNOWN. The original throwable stays attached as the cause.
 */
package com.exam.commonbiz.net;

import com.exam.commonbiz.event.IdentityExpiredEvent;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns what a request threw into a ResponeThrowable with a code and a message the user can read.
 * An HTTP 401 also posts IdentityExpiredEvent, which sends the user back to the login.
 */
public class ExceptionHandle {

    /**
     * Returned as the code itself, so callers see 401 rather than one of the ERROR values.
     */
    private static final int UNAUTHORIZED = 401;

    /**
     * A null argument fails every instanceof test and falls through to UNKNOWN with a null cause.
     */
    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ResponeThrowable(e, serverException.code, serverException.message);
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only status 401 posts the event; any other status, such as 500, returns HTTP_ERROR
            // (1003) with the status number appended in parentheses to the message.
            if (httpException.code() == UNAUTHORIZED) {
                EventBus.getDefault().post(new IdentityExpiredEvent());
                return new ResponeThrowable(e, UNAUTHORIZED, "登录失效，请重新登录");
            }
            return new ResponeThrowable(e, ERROR.HTTP_ERROR, "网络错误(" + httpException.code() + ")");
        }
        // Gson, org.json and java.text parse failures all share PARSE_ERROR, so callers cannot
        // tell these three apart by code.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponeThrowable(e, ERROR.PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, ERROR.TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, ERROR.NETWORD_ERROR, "连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ResponeThrowable(e, ERROR.SSL_ERROR, "证书验证失败");
        }
        return new ResponeThrowable(e, ERROR.UNKNOWN, "未知错误");
    }

    /**
     * Error codes for failures that did not come from the server's reply.
     */
    public static class ERROR {
        /**
         * The values start at 1000 and skip 1004; codes carried by a ServerException pass through
         * unchanged and share the same int space.
         */
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
    }

    public static class ResponeThrowable extends Exception {
        /**
         * These public fields hold the same text passed to super, so the message field and
         * getMessage() agree.
         */
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * The server answered, but refused the request (its envelope's code is not "1").
     */
    public static class ServerException extends RuntimeException {
        /**
         * code comes from parsing the server's code string, or is UNKNOWN when that string is not
         * a number.
         */
        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
