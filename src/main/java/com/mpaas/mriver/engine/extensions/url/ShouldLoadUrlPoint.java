package com.mpaas.mriver.engine.extensions.url;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.ariver.kernel.api.extension.resolver.ResultResolver;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.Future;

/**
 * This point is designed for mriver engine to process some special url.
 * This point is designed to executed and return result sync, so we recommend:
 * 1. To make extension executed as fast as possible.
 * 2. Some expensive handle in a pending result which is processed asynchronously.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface ShouldLoadUrlPoint extends Extension {

    /**
     * Combines the extension results in list order: the first non-null result whose type is not
     * PASS wins, so later extensions cannot override it. A null list, an empty list, or a list of
     * only PASS or null entries yields a new PASS result.
     */
    ResultResolver<LoadResult> DEFAULT_RESOLVER = new ResultResolver<LoadResult>() {
        @Override
        public final LoadResult resolve(List<LoadResult> results) {
            if (results != null && !results.isEmpty()) {
                for (int i = 0; i < results.size(); i++) {
                    LoadResult result = results.get(i);
                    if (result != null) {
                        // A null type also counts as non-PASS, so it is returned as the combined
                        // result.
                        if (result.type != LoadResultType.PASS) {
                            return result;
                        }
                    }
                }
                return LoadResult.pass();
            }
            return LoadResult.pass();
        }
    };

    /**
     * Should load.
     *
     * @param params  some optional bundles
     * @param url     the url
     * @param tyle load type, init webview or should url override.
     * @return Load result type
     */
    @ThreadType(ExecutorType.SYNC)
    LoadResult shouldLoad(JSONObject params, String url, LoadType tyle);

    /**
     * Registers a direct dispatcher for shouldLoad so that extension calls can skip generic method
     * lookup.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class Inner {
        public static void setupMethodInvokeOptimizer() {
            ExtensionOpt.setupMethodInvokeOptimizer(ShouldLoadUrlPoint.class, new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public final Object doMethodInvoke(String methodName, Extension extension, Object[] args) {
                    // This point declares only shouldLoad. Any other name is treated as a
                    // mismatch.
                    if (!methodName.equals("shouldLoad")) {
                        throw new ExtensionOpt.MismatchMethodException(methodName + "@" + extension.getClass().getName());
                    }
                    // The argument order must match the shouldLoad signature: params, url, then
                    // load type.
                    return ((ShouldLoadUrlPoint) extension).shouldLoad((JSONObject) args[0], (String) args[1], (LoadType) args[2]);
                }
            });
        }
    }

    /**
     * Load type
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public enum LoadType {
        /**
         * Load type when web view init.
         */
        INIT,
        /**
         * Load type when handling should url override.
         */
        SHOULD_OVERRIDE_URL_LOADING
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public enum LoadResultType {
        /**
         * Load can be passed when type is PASS
         */
        PASS,

        /**
         * Load can be pending and return final result when some expensive operations are done.
         */
        PENDING,

        /**
         * Load can be redirected to specified url you defined.
         */
        REDIRECT,

        /**
         * Load can be intercepted which will not execute any following extensions.
         */
        INTERCEPT
    }

    /**
     * Result of one extension. The private constructor forces creation through the factories, and
     * each factory sets the type together with its matching field.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class LoadResult {
        public Future<LoadResult> pendingResult;
        /**
         * None of the factories sets sourceUrl. It stays null unless assigned afterwards.
         */
        public String sourceUrl;
        public String redirectUrl;
        public LoadResultType type;

        private LoadResult(){}

        public static LoadResult pass() {
            LoadResult loadResult = new LoadResult();
            loadResult.type = LoadResultType.PASS;
            return loadResult;
        }

        public static LoadResult intercept() {
            LoadResult loadResult = new LoadResult();
            loadResult.type = LoadResultType.INTERCEPT;
            return loadResult;
        }

        /**
         * The future supplies the final result once the expensive work completes. The type is
         * PENDING until that happens.
         */
        public static LoadResult pending(Future<LoadResult> resultFuture) {
            LoadResult loadResult = new LoadResult();
            loadResult.type = LoadResultType.PENDING;
            loadResult.pendingResult = resultFuture;
            return loadResult;
        }

        public static LoadResult redirect(String redirectUrl) {
            LoadResult loadResult = new LoadResult();
            loadResult.type = LoadResultType.REDIRECT;
            loadResult.redirectUrl = redirectUrl;
            return loadResult;
        }

        @Override
        public String toString() {
            // pendingResult is left out of the text.
            return "LoadResult{" +
                    "sourceUrl=" + sourceUrl +
                    ", redirectUrl=" + redirectUrl +
                    ", type=" + type +
                    '}';
        }
    }
}
