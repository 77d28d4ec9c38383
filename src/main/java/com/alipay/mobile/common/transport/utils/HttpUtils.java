/*
 * Rewrites outgoing request URLs and copies response cookies into the request's cookie store. For
 * URLs, tryReplaceURL(HttpUrlRequest) first upgrades plain-HTTP gw/mdn URLs to HTTPS. If the host
 * matches a configured keyword and the request allows it, the URL then goes through a chain: CDN
 * host convergence from a static table, then MDN convergence onto a configured file host, then the
 * HTTPS upgrade again. The two convergence steps can also swap the resulting host for its domestic
 * domain. Each rewrite keeps the pre-rewrite URL as the raw URL, and tryReplace2DtnQuicUrl can
 * later swap the host for a QUIC host while keeping that first raw URL. The cookie helpers parse
 * Set-Cookie headers with ZBrowserCompatSpec and keep valid cookies in the context's CookieStore.
 */
package com.alipay.mobile.common.transport.utils;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.config.AftsCdnConfigChangedListener;
import com.alipay.mobile.common.transport.config.DtnConfigVersionSpecific;
import com.alipay.mobile.common.transport.config.DtnStrategy;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;
import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.ZBrowserCompatSpec;

import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.cookie.SM;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.HttpContext;

public class HttpUtils {
    private static final String MODULE = "HttpUtils";
    /**
     * Old CDN host to replacement; filled once in the static block and only read afterwards. Some
     * values carry a path segment, so replacing the host also inserts a path prefix:
     * tfsimg.alipay.com/x becomes gw.alipayobjects.com/tfs/x.
     */
    private static Map<String, String> cdnConvergeHostMap = new HashMap<String, String>();
    /**
     * Host to domestic-domain host, used only after a convergence step has rewritten the URL.
     */
    private static Map<String, String> cnDomainReplaceMap = new HashMap<String, String>();
    /**
     * Soft cache of the split keyword list, so the config string is not re-read and re-split on
     * every request.
     */
    private static SoftReference<String[]> aliDomainKeyWordsRef = null;

    static {
        String converged = "mdn.alicdn.com";
        //cdn收敛
        cdnConvergeHostMap.put("img.alicdn.com", converged);
        cdnConvergeHostMap.put("gw.alicdn.com", converged);
        cdnConvergeHostMap.put("img1.tbcdn.cn", converged);
        cdnConvergeHostMap.put("img2.tbcdn.cn", converged);
        cdnConvergeHostMap.put("img3.tbcdn.cn", converged);
        cdnConvergeHostMap.put("img4.tbcdn.cn", converged);
        cdnConvergeHostMap.put("gd1.alicdn.com", converged);
        cdnConvergeHostMap.put("gd2.alicdn.com", converged);
        cdnConvergeHostMap.put("gd3.alicdn.com", converged);
        cdnConvergeHostMap.put("gd4.alicdn.com", converged);
        cdnConvergeHostMap.put("gd8.alicdn.com", converged);
        cdnConvergeHostMap.put("gtms01.alicdn.com", converged);
        cdnConvergeHostMap.put("gtms02.alicdn.com", converged);
        cdnConvergeHostMap.put("gtms03.alicdn.com", converged);
        cdnConvergeHostMap.put("gtms04.alicdn.com", converged);
        cdnConvergeHostMap.put("gw1.alicdn.com", converged);
        cdnConvergeHostMap.put("gw2.alicdn.com", converged);
        cdnConvergeHostMap.put("gw3.alicdn.com", converged);
        cdnConvergeHostMap.put("gju1.alicdn.com", converged);
        cdnConvergeHostMap.put("gju2.alicdn.com", converged);
        cdnConvergeHostMap.put("gju3.alicdn.com", converged);
        cdnConvergeHostMap.put("gju4.alicdn.com", converged);
        cdnConvergeHostMap.put("img.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img01.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img02.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img03.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img04.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img05.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img06.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img07.taobaocdn.com", converged);
        cdnConvergeHostMap.put("img08.taobaocdn.com", converged);
        cdnConvergeHostMap.put("tfsimg.alipay.com", "gw.alipayobjects.com/tfs");
        cdnConvergeHostMap.put("tfs.alipayobjects.com", "gw.alipayobjects.com/tfs");
        cdnConvergeHostMap.put("pic.alipayobjects.com", "gw.alipayobjects.com/pic");
        cdnConvergeHostMap.put("os.alipayobjects.com", "gw.alipayobjects.com/os");
        cdnConvergeHostMap.put("zos.alipayobjects.com", "gw.alipayobjects.com/zos");
        cdnConvergeHostMap.put("i.alipayobjects.com", "gw.alipayobjects.com/i");
        cdnConvergeHostMap.put("a.alipayobjects.com", "gw.alipayobjects.com/a");
        cdnConvergeHostMap.put("t.alipayobjects.com", "gw.alipayobjects.com/t");
        cdnConvergeHostMap.put("as.alipayobjects.com", "gw.alipayobjects.com/as");
        cdnConvergeHostMap.put("appstoreisvpic.alipayobjects.com", "gw.alipayobjects.com/appstoreisvpic");
        cdnConvergeHostMap.put("mif-pub.alipayobjects.com", "gw.alipayobjects.com/mif-pub");
        //mdgw.alipay.com -> mass.alipay.com
        cdnConvergeHostMap.put("mdgw.alipay.com", "mass.alipay.com");
        //国内cdn域名替换
        cnDomainReplaceMap.put("gw.alipayobjects.com", "gw.alipayobjects.cn");
        cnDomainReplaceMap.put("mdn.alipayobjects.com", "mdn.alipayobjects.cn");
    }

    /**
     * Returns "" instead of null when there is no mapping, so callers need only an emptiness
     * check.
     */
    private static String getCdnConvergeHost (String host) {
        String converHostStr = cdnConvergeHostMap.get(host);
        if (StringUtils.isBlank(converHostStr)) {
            return "";
        } else {
            return converHostStr;
        }
    }

    private static String getCnDomainHost (String host) {
        String cnDomainStr = cnDomainReplaceMap.get(host);
        if (StringUtils.isBlank(cnDomainStr)) {
            return "";
        } else {
            return cnDomainStr;
        }
    }

    private static String tryCdnConverge(String url) {
        if (!SwitchGrayscaleUtil.grayscaleUtdid(TransportConfigureItem.CDN_CONVERGE_SWITCH)) {
            LogCatUtil.debug(MODULE, "[tryCdnConverge] cdn converge switch is off");
            return url;
        }
        try {
            URL originUrl = new URL(url);
            if (originUrl.getPort() >= 0) {
                LogCatUtil.debug(MODULE, "[tryCdnConverge] url contains port: " + originUrl.getPort() + ", not converge");
                return url;
            }
            String converHost = getCdnConvergeHost(originUrl.getHost());
            if (TextUtils.isEmpty(converHost)) {
                return url;
            }
            String resultUrl = url.replaceFirst(originUrl.getHost(), converHost);
            LogCatUtil.info(MODULE, "[tryCdnConverge]" + url + " convert to " + resultUrl);
            // The domestic-domain swap runs only on URLs this step converged; unmatched URLs skip
            // it.
            resultUrl = tryCdnCnDomainReplace(resultUrl);
            return resultUrl;
        } catch (Throwable e) {
            LogCatUtil.error(MODULE, "[tryCdnConverge] exception, errMsg: " + e.toString());
            return url;
        }
    }

    public static String buildAftsFileUrl(String url, String bizId, String targetHost) {
        int schemeEndIndex = url.indexOf("://");
        String realFileUrl = schemeEndIndex < 0 ? url : url.substring(schemeEndIndex + 3);
        StringBuilder builder = new StringBuilder();
        builder.append("https://").append(targetHost).append("/uri/file/").append(realFileUrl);
        //merge bizId param
        boolean containBiz = url.contains("?bz=") || url.contains("&bz=");
        if (!containBiz && !TextUtils.isEmpty(bizId)) {
            // Chooses the separator from whether the path already has a query, which keeps the
            // result a valid query string.
            if (realFileUrl.contains("?")) {
                builder.append("&bz=").append(bizId);
            } else {
                builder.append("?bz=").append(bizId);
            }
        }

        return builder.toString();
    }

    /**
     * The per-URL switch decision and the target host both come from AftsCdnConfigChangedListener.
     * When the switch rejects the URL, it comes back unchanged and no bz parameter is added.
     */
    private static String tryMdnConverge(String url, String bizId) {
        if (!AftsCdnConfigChangedListener.getInstance().checkMdnConvergeSwitch(url)) {
            return url;
        }
        String targetHost = AftsCdnConfigChangedListener.getInstance().getMdnConvergeTargetHost();
        String resultUrl = buildAftsFileUrl(url, bizId, targetHost);
        LogCatUtil.info(MODULE, "[tryMdnConverge]" + url + " convert to " + resultUrl);
        resultUrl = tryCdnCnDomainReplace(resultUrl);
        return resultUrl;
    }

    /**
     * Enabled globally by TransportStrategy. Only hosts listed in cnDomainReplaceMap change, for
     * example gw.alipayobjects.com becomes gw.alipayobjects.cn, and parse errors return the input.
     */
    private static String tryCdnCnDomainReplace(String url) {
        if (!TransportStrategy.enabledCdnCnDomainConv()) {
            return url;
        }
        try {
            URL originUrl = new URL(url);
            String cnDomainHost = getCnDomainHost(originUrl.getHost());
            if (TextUtils.isEmpty(cnDomainHost)) {
                return url;
            }
            String resultUrl = url.replaceFirst(originUrl.getHost(), cnDomainHost);
            LogCatUtil.info(MODULE, "tryCdnCnDomainReplace, " + url + " convert to " + resultUrl);
            return resultUrl;
        } catch (Throwable e) {
            LogCatUtil.error(MODULE, "[tryCdnCnDomainReplace] exception, errMsg: " + e.toString());
            return url;
        }
    }

    /**
     * 将gw/mdn域名的http请求改为https
     */
    private static String tryForceHttps(String url) {
        // Returns the input for empty input, for the strategy switch off, or for any other prefix.
        // The catch also falls back to the input URL.
        String result = url;
        try {
            if (TextUtils.isEmpty(url)) {
                return result;
            }
            if (!TransportStrategy.forceGwHttps()) {
                return result;
            }
            String urlPreGw = "http://gw.alipayobjects.com";
            String urlPre = "http://mdn.alipayobjects.com";
            String urlGw = "https://gw.alipayobjects.com";
            String urlTarg = "https://mdn.alipayobjects.com";
            if (url.startsWith(urlPreGw)) {
                result = url.replace(urlPreGw, urlGw);
                LogCatUtil.info(MODULE, "forceGwHttps,new url=" + result);
            }else if (url.startsWith(urlPre)) {
                result = url.replace(urlPre, urlTarg);
                LogCatUtil.info(MODULE, "forceGwHttps,new url=" + result);
            }
            return result;
        } catch (Throwable ex) {
            LogCatUtil.error(MODULE, "tryForceHttps ex=" + ex.toString());
        }
        return result;
    }

   
    /**
     * Extracts cookies from the response.
     *
     * @param host     the host that was effectively recquested
     * @param request  the request that was executed
     * @param response the response that was received to that request
     * @param context  the context for the request execution
     */
    public static final void extractCookiesFromResponse(HttpHost host, HttpRequest request, HttpResponse response, HttpContext context) throws ProtocolException {
        // Without a cookie store in the context there is nowhere to save cookies, so the response
        // is ignored.
        final CookieStore cookieStore = (CookieStore) context.getAttribute(ClientContext.COOKIE_STORE);
        if (cookieStore == null) {
            return;
        }

        // The origin is always marked secure. Its path comes from the request URI, and its port
        // comes from MiscUtils.getEffectivePort using the host's scheme, so domain and path checks
        // in validate use these values.
        CookieOrigin cookieOrigin = new CookieOrigin(host.getHostName(), MiscUtils.getEffectivePort(host.getSchemeName(), host.getPort()), getRequestURI(request).getPath(), true);
        LogCatUtil.printInfo(MODULE, " set Cookie. host=" + cookieOrigin.getHost() + ",port=" + cookieOrigin.getPort() + ",path=" + cookieOrigin.getPath());
        HeaderIterator it = response.headerIterator(SM.SET_COOKIE);//Set-Cookie
        final CookieSpec cookieSpec = new ZBrowserCompatSpec();
        add2CookieStore(it, cookieSpec, cookieOrigin, cookieStore);
        // Set-Cookie2 headers are read only when the spec reports a version above 0.
        if (cookieSpec.getVersion() > 0) {
            it = response.headerIterator(SM.SET_COOKIE2);//Set-Cookie2
            add2CookieStore(it, cookieSpec, cookieOrigin, cookieStore);
        }
    }

    /**
     * Each header, and each cookie within it, is parsed and validated separately. A malformed
     * header or cookie is logged and skipped, so the valid cookies around it are still stored.
     */
    public static final void add2CookieStore(HeaderIterator it, CookieSpec cookieSpecIn, CookieOrigin cookieOrigin, CookieStore cookieStore) {
        while (it.hasNext()) {
            Header header = it.nextHeader();
            try {
                List<Cookie> cookies = cookieSpecIn.parse(header, cookieOrigin);
                for (Cookie cookie : cookies) {
                    try {
                        cookieSpecIn.validate(cookie, cookieOrigin);
                        cookieStore.addCookie(cookie);
                    } catch (MalformedCookieException e) {
                        LogCatUtil.warn(MODULE, "add2CookieStore1 exception : " + e.toString());
                    }
                }
            } catch (MalformedCookieException e) {
                LogCatUtil.warn(MODULE, "add2CookieStore2 exception : " + e.toString());
            }
        }
    }

    /**
     * An HttpUriRequest supplies its own URI. Otherwise the request-line string is parsed, and a
     * syntax error is rethrown as ProtocolException so that extractCookiesFromResponse fails in
     * its declared way.
     */
    public static final URI getRequestURI(HttpRequest request) throws ProtocolException {
        URI uri = null;
        if (request instanceof HttpUriRequest) {
            uri = ((HttpUriRequest) request).getURI();
        } else {
            try {
                uri = new URI(request.getRequestLine().getUri());
            } catch (URISyntaxException ex) {
                throw new ProtocolException("Invalid request URI: " + request.getRequestLine().getUri(), ex);
            }
        }
        return uri;
    }

    /**
     * cookie 是否是 http only.
     *
     * @param cookie cookie
     * @return boolean
     */
    public static final boolean isHttpOnly(final Cookie cookie) {
        if (cookie == null) {
            LogCatUtil.warn(MODULE, "[isHttpOnly] cookie object is null.");
            return false;
        }
        // Only BasicClientCookie keeps the raw attribute map, so any other Cookie type is reported
        // as not http-only.
        if (cookie instanceof BasicClientCookie) {
            try {
                BasicClientCookie basicClientCookie = (BasicClientCookie) cookie;
                return basicClientCookie.containsAttribute("httponly");
            } catch (Throwable e) {
                LogCatUtil.warn(MODULE, "[isHttpOnly] unknown exception = " + e.toString(), e);
            }
        } else {
            LogCatUtil.warn(MODULE, "[isHttpOnly] cookie class type is not a BasicClientCookie type. ");
        }
        return false;
    }

    /**
     * Reads the comma-separated ALI_DOMAIN_KEYWORD_LIST config on a cache miss. For example,
     * "a,,b" gives ["a","","b"]. A value like "," splits to an empty array, so null is returned
     * and nothing is cached. A cached list stays in use until the soft reference is cleared, so
     * config changes are picked up only after that.
     */
    public static String[] getAliDomainKeyWords() {
        try {
            //查询软引用中是否已经缓存了
            if (aliDomainKeyWordsRef != null && aliDomainKeyWordsRef.get() != null
                    && aliDomainKeyWordsRef.get().length > 0) {
                //直接复用关键词列表
                return aliDomainKeyWordsRef.get();
            }

            //查询配置中心的域名关键词列表
            String keyWordsStr = TransportConfigureManager.getInstance().getStringValue(TransportConfigureItem.ALI_DOMAIN_KEYWORD_LIST);
            if (TextUtils.isEmpty(keyWordsStr)) {
                return null;
            }

            //解析配置
            String[] keyWordsArr = keyWordsStr.split(",");
            if (keyWordsArr.length <= 0) {
                return null;
            }
            aliDomainKeyWordsRef = new SoftReference<String[]>(keyWordsArr);
            return keyWordsArr;
        } catch (Throwable e) {
            LogCatUtil.warn(MODULE, "[getAliDomainKeyWords] Exception = " + e.toString());
        }
        return null;
    }

    /**
     * Plain substring match on the host. For example, keyword "ali" matches img.alicdn.com. Empty
     * keywords are skipped because contains("") is true for every host. Any failure is logged and
     * treated as unsupported.
     */
    public static boolean isReqUrlSupportHighAvaiOpt(URL url) {
        if (url == null) {
            return false;
        }

        try {
            //查询域名关键词配置
            String[] keyWordsArr = getAliDomainKeyWords();
            if (keyWordsArr == null || keyWordsArr.length <= 0) {
                return false;
            }

            //轮询判断域名是否包含关键词
            String host = url.getHost();
            for (String keyWord : keyWordsArr) {
                if (!TextUtils.isEmpty(keyWord) && host.contains(keyWord)) {
                    //命中关键词, 支持高可用优化特性
                    return true;
                }
            }
        } catch (Throwable e) {
            LogCatUtil.warn(MODULE, "[isReqUrlSupportHighAvaiOpt] Exception = " + e.toString());
        }

        return false;
    }

    /**
     * Callers must pass a non-null request. The HTTPS upgrade runs for every request. The full
     * rewrite chain runs only for keyword hosts, downloads that allow it, and requests without an
     * externally built HttpUriRequest.
     */
    public static void tryReplaceURL(HttpUrlRequest request) {
        String url = request.getUrl();
        String bizId = request.getTag("bizId");

        //强制Https优化
        String newUrl = tryForceHttps(url);
        if (!TextUtils.equals(newUrl, url)) {
            // Raw URL is set to the caller's original URL before the new URL is applied, so the
            // pre-rewrite address is kept.
            request.setRawUrl(url);
            request.setUrl(newUrl);
        }
        //判断是否支持高可用优化
        if (!isReqUrlSupportHighAvaiOpt(request.getUrlObject())) {
            return;
        }
        //如果是文件下载请求, 且URL域名支持高可用优化, 则判断当前下载器是否禁用高可用优化特性
        if (request instanceof DownloadRequest && ((DownloadRequest) request).isDisableHighAvaiOpt()) {
            return;
        }

        //如果已经设置HttpUriRequest对象，表示业务自行构造内存编码URL，则不做URL优化
        if (request.getHttpUriRequest() != null) {
            LogCatUtil.debug(MODULE, "HttpUriRequest has been set externally");
            return;
        }

        //统一高可用CDN加速优化
        String optoUrl = tryReplaceURL(url, bizId);
        if (!TextUtils.equals(optoUrl, url)) {
            request.setRawUrl(url);
            request.setUrl(optoUrl);
        }
    }

    /**
     * Order matters: CDN convergence runs first so MDN convergence sees the converged host, and
     * the HTTPS upgrade runs last on whatever URL results. Empty or null input is returned as is.
     */
    public static String tryReplaceURL(String url, String bizId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return tryForceHttps(tryMdnConverge(tryCdnConverge(url), bizId));
    }
    
    /**
     * try to replace http req with quic host
     * @param request
     */
    public static void tryReplace2DtnQuicUrl(HttpUrlRequest request) {
        // Any failure, such as a null URL object, is logged and leaves the request as it was
        // before the call.
        try {
            URL originUrl = request.getUrlObject();
            String quicHost = DtnStrategy.getQuicHost(
                    DtnConfigVersionSpecific.getInstance(), originUrl.getHost());
            if (!TextUtils.isEmpty(quicHost)) {
                // An existing raw URL, for example one set by tryReplaceURL, is kept, so the raw
                // URL still holds the first address before any rewrite.
                String rawUrl = TextUtils.isEmpty(request.getRawUrl()) ? request.getUrl() : request.getRawUrl();
                // The host taken from the parsed URL object is replaced in the current URL string,
                // leaving scheme, path and query untouched.
                String obtainedQuicUrl = request.getUrl().replaceFirst(originUrl.getHost(), quicHost);
                LogCatUtil.info(MODULE, "tryReplace2DtnQuicUrl, " + request.getUrl()
                        + " convert to " + obtainedQuicUrl);
                request.setRawUrl(rawUrl);
                request.setUrl(obtainedQuicUrl);
            }
        } catch (Throwable ex) {
            LogCatUtil.error(MODULE, "tryReplace2DtnQuicUrl error", ex);
        }
    }
}
