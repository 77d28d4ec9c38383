/*
 * Static helpers for the Cube engine. They find the engine and node that a call targets, normalise
 * and join URL paths, and check whether a URL is online or whether Cube supports a page.
 * getTargetNode depends on getTargetEngine and falls back step by step: render page, then engine
 * node, then the node of the engine registered under a null id. The dot-segment pattern is
 * compiled on first use and shared by later calls.
 */
package com.mpaas.mriver.engine.cube.utils;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.EngineStack;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alipay.mobile.antcube.AntCube;
import com.alipay.mobile.antcube.AntCubeUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.engine.EngineType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class CubeUtils {

    public static RVEngine getTargetEngine(String appId){
        return EngineStack.getInstance().getByInstanceId(EngineType.CUBE.name(), appId);
    }

    /**
     * Returns the page of the render matching renderId, or the engine's node if there is no such
     * render or page. If no engine matches the app id, it returns the null-id engine's node, or
     * null when that engine is absent too.
     */
    public static Node getTargetNode(String appId, String renderId){
        if (!TextUtils.isEmpty(appId)){
            // Lookup uses the wrapped form of a non-empty app id; a null or empty id is passed
            // through unchanged.
            appId = AntCube.wrapAppId(appId);
        }
        RVEngine rvEngine = getTargetEngine(appId);
        if (rvEngine == null){
            RVEngine defaultEngine = getTargetEngine(null);
            return (defaultEngine != null) ? defaultEngine.getNode() : null;
        } else {
            Render targetRender = rvEngine.getEngineRouter().getRenderById(renderId);
            if (targetRender != null && targetRender.getPage() != null){
                return targetRender.getPage();
            } else {
                return rvEngine.getNode();
            }

        }
    }

    public static String removeUrlDotSegments(String path) {

        if(TextUtils.isEmpty(path)) {
            return path;
        }


        Deque<String> deque = new ArrayDeque<>();


        // Each match is an optional slash plus one segment, with the segment in group 1. For
        // example, "/a/./b/../c" matches "/a", "/.", "/b", "/..", "/c" and a final empty match:
        // "/b" is popped by "..", so the result is "/a/c", which becomes "a/c".
        Matcher matcher = getDotSegmentsRegex().matcher(path);


        while (matcher.find()) {

            String group = matcher.group();

            switch (matcher.group(1)) {

                case ".":
                    break;
                case "..":
                    // A ".." with nothing left to pop is ignored, so "/../x" gives "x" and never
                    // climbs above the start.
                    if (!deque.isEmpty()) {
                        deque.removeLast();
                    }
                    break;
                default:
                    deque.add(group);
            }
        }


        StringBuilder builder = new StringBuilder();


        for (String segment : deque) {

            builder.append(segment);
        }


        String result = builder.toString();


        // A lone "/" is kept so that a root path does not become empty; otherwise the leading
        // slash is dropped and the result is relative.
        if(result.length() > 1 && result.startsWith("/")) {

            result = result.substring(1);
        }

        return result;
    }

    private static Pattern sDotSegmentsRegex;

    /**
     * The pattern is compiled only once it is first needed and is then reused.
     */
    private static Pattern getDotSegmentsRegex() {

        if(sDotSegmentsRegex == null) {

            sDotSegmentsRegex = Pattern.compile("/?([^/]*)");
        }

        return sDotSegmentsRegex;
    }


    public static boolean isOnlineUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Joins with exactly one slash between the parts: "a/" + "/b" and "a" + "b" both give "a/b". A
     * null on one side returns the other side unchanged.
     */
    public static String connectUrl(String url, String path) {
        if (url == null) {
            return path;
        } else if (path == null) {
            return url;
        } else {
            if (url.endsWith("/")) {
                return path.startsWith("/") ? url + path.substring(1) : url + path;
            } else {
                return path.startsWith("/") ? url + path : url + "/" + path;
            }
        }
    }
    public static boolean isSupportCubePage(String appId, String pageName){
        return AntCubeUtils.isSupportPage(appId, pageName);
    }
}
