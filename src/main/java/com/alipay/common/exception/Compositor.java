/*
 * Writes a crash report to one output stream as a sequence of named sections. The constructor
 * registers the default sections: basic info, header info, a minidump, /proc/meminfo and
 * shared-library build IDs. compose walks them in registration order, and for each one writes a
 * title from composeTitle followed by the section's own output. A section that throws is logged
 * and skipped, and the rest are still written.
 */
package com.alipay.common.exception;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.common.exception.breakpad.MinidumpFile;
import com.alipay.common.exception.collector.BasicInfo;
import com.alipay.common.exception.collector.HeaderInfo;
import com.alipay.common.exception.collector.SoBuildIdInfo;
import com.alipay.common.exception.content.FileContent;
import com.alipay.common.exception.content.IContent;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.OutputStream;
import java.util.LinkedHashMap;

public class Compositor {
    private static final String      TAG      = "Compositor";

    private final Context            mContext;
    private OutputStream             mOutputStream;
    /**
     * Keyed by each content's tag, and keeps insertion order. Registering an existing tag replaces
     * that content but keeps its original position in the output order.
     */
    private LinkedHashMap<String, IContent> mItems   = new LinkedHashMap<String, IContent>();

    /**
     * register content
     */
    public Compositor(OutputStream OutputStream, Context context) {
        this.mOutputStream = OutputStream;
        this.mContext = context;

        registerContent(BasicInfo.getInstance());
        registerContent(HeaderInfo.getInstance());
        registerContent(new MinidumpFile(""));
        registerContent(new FileContent("meminfo", "/proc/meminfo"));
        registerContent(new SoBuildIdInfo(this.mContext));
    }

    /**
     * register a content.
     */
    public void registerContent(IContent content) {
        LoggerFactory.getTraceLogger().info(TAG, "registerContent: "+content.getTag() +"("+content.getName()+")");
        mItems.put(content.getTag(), content);
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }


    public void composeTitle(IContent content ) throws Exception {
        StringBuilder state = new StringBuilder();
        {
            // A separator becomes its own line, and a name becomes "name: " followed by a line
            // break. For example, a separator S and a name N produce "S\nN: \n". If both are
            // empty, nothing is written.
            if (!TextUtils.isEmpty(content.getSeparator())) {
                state.append(content.getSeparator());
                state.append('\n');
            }
            if (!TextUtils.isEmpty(content.getName())) {
                state.append(content.getName());
                state.append(": \n");
            }
        }

        if (state.length() > 0) {
            // Encodes the text with the platform default charset.
            mOutputStream.write(state.toString().getBytes());
        }
    }
    /**
     * render Exception info.
     */
    public Compositor compose() {
        LoggerFactory.getTraceLogger().info(TAG,"compose: render start");
        for (IContent content : mItems.values()) {
            LoggerFactory.getTraceLogger().info(TAG,"compose: render for "+content.getTag());
            // Each content is handled in its own try block, so one failure is logged and compose
            // moves on to the next section. A title already written for a failing content stays in
            // the stream.
            try {
                composeTitle(content);
                content.compose(mOutputStream);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().info(TAG,"compose exception "+e.fillInStackTrace());
            }
        }
        // Returns this, so the call can be chained after the constructor.
        return this;
    }
}
