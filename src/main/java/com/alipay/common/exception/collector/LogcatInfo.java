/*
 * Dumps the tail of the system log into the report by running the logcat binary and copying its
 * output. compose asks for all buffers, 3000 lines, at Info level or above, for the pid given at
 * construction.
 */
package com.alipay.common.exception.collector;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.common.exception.content.ContentBase;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.OutputStream;
import java.util.ArrayList;

public class LogcatInfo extends ContentBase {
    private int mPid;

    public LogcatInfo(int pid) {
        mPid = pid;
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        getLogcat(stream, mPid, "all", 3000, 'I');
    }

    /**
     * Get logcat logs by specify pid.
     * 通过指定 pid 来输出 logcat
     *
     * @param pid       pid to get logcat 指定的 pid
     * @param lineCount count of lines fetched 输出行数
     * @param buffer    logcat buffer main / events / crash / all
     * @param threshold clog level VDIWEF
     */
    private static void getLogcat(OutputStream stream, int pid, String buffer, int lineCount, char threshold) {
        final StringBuilder builder = new StringBuilder();
        // The --pid filter is used only on Android N or later and only with a positive pid.
        // Otherwise lines from every process are read.
        final boolean byPid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pid > 0;
        String pidString = Integer.toString(pid);
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add("/system/bin/logcat");
        cmds.add("-b");
        cmds.add(buffer);
        cmds.add("-d");

        cmds.add("-v");
        cmds.add("threadtime");

        cmds.add("-t");
        // Without pid filtering, 20% more lines are requested, because other processes share the
        // tail: 3000 becomes (int)(3000 * 1.2) = 3600.
        cmds.add(Integer.toString(byPid ? lineCount :(int)(lineCount * 1.2)));
        if (byPid) {
            cmds.add("--pid");
            cmds.add(pidString);
        }
        // "*:I" sets the minimum priority of every tag to the threshold level.
        cmds.add("*:" + threshold);
        Object[] cmd = cmds.toArray();

        // The header repeats the exact command joined with spaces, which shows which filters
        // produced the lines below it.
        builder.append("--------- tail end of log: ")
                .append(" (")
                .append(TextUtils.join(" ", cmd)).append(")\n");
        // Any failure in writing or in starting the process is logged and swallowed, so the rest
        // of the report still composes. The header may already have been written by then.
        try {
            stream.write(builder.toString().getBytes());
            Process process = new ProcessBuilder().command(cmds).start();

            compose(process.getInputStream(), stream);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn("LogcatInfo", "Util run logcat command failed", e);
        }
    }

    @Override
    public String getTag() {
        return "logcat";
    }
}
