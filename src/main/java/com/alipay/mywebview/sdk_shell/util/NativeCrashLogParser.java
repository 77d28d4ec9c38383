/*
 * Scans native crash log text for "pid: N tid: N >>> name <<<" header lines and produces one
 * pid/tid pair per line found. Instances come only from parse, which keeps going past lines it
 * cannot split into two numbers.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeCrashLogParser {

    private static final String TAG = "NativeCrashLogParser";

    // 匹配形如 "pid: 1234  tid: 1234  >>> process <<<" 的整行
    private static final Pattern PATTERN_FIND_PID_TID = Pattern.compile("^pid:\\s+(\\d+)\\s+tid:\\s+(\\d+)\\s+>>>\\s+\\S+\\s+<<<$", Pattern.MULTILINE);
    private static final Pattern PATTERN_FIND_INTEGER = Pattern.compile("\\d+");

    private int mPid;
    private int mTid;

    /**
     * 解析出错的进程pid和出错的线程tid
     * @return 返回可能有多组pid和tid
     */
    public static List<NativeCrashLogParser> parse(String fileContent) {
        // Never null: empty input, no match or an exception on the first match gives an empty
        // list, and an exception later keeps the pairs already found.
        List<NativeCrashLogParser> crashLogParsers = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(fileContent)) {
                Matcher matcher = PATTERN_FIND_PID_TID.matcher(fileContent);
                while (matcher.find()) {
                    String group = matcher.group();
                    RVLogger.d(TAG, "PATTERN_FIND_PID_TID start: " + matcher.start() + ", end: " + matcher.end() + ", group: " + group);
                    // The first two integers in the matched line are taken as pid then tid, so
                    // "pid: 1234  tid: 5678  >>> app <<<" gives 1234 and 5678; any digits in the
                    // process name come later and are ignored.
                    Matcher integerMatcher = PATTERN_FIND_INTEGER.matcher(group);
                    if (integerMatcher.find()) {
                        // A digit run too large for an int throws here, which the outer catch
                        // turns into an early stop.
                        int pid = Integer.parseInt(integerMatcher.group());
                        RVLogger.d(TAG, "PATTERN_FIND_INTEGER mPid: " + pid);
                        if (integerMatcher.find()) {
                            int tid = Integer.parseInt(integerMatcher.group());
                            RVLogger.d(TAG, "PATTERN_FIND_INTEGER mTid: " + tid);
                            crashLogParsers.add(new NativeCrashLogParser(pid, tid));
                        } else {
                            RVLogger.e(TAG, "PATTERN_FIND_INTEGER no tid found!!!");
                        }
                    } else {
                        RVLogger.e(TAG, "PATTERN_FIND_INTEGER no pid found!!!");
                    }
                }
            } else {
                RVLogger.e(TAG, "fileContent is empty");
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, "parse log failed!!!", e.fillInStackTrace());
        }
        return crashLogParsers;
    }

    private NativeCrashLogParser(int pid, int tid) {
        this.mPid = pid;
        this.mTid = tid;
    }

    public int getTid() {
        return mTid;
    }

    public int getPid() {
        return mPid;
    }
}
