/*
 * Writes a fixed block of device, CPU, runtime and SDK facts as text lines, and one shared
 * instance serves all callers. compose builds each "Label: 'k: v/k: v'" line by refilling a reused
 * Item, and copies the output of a uname process straight into the stream before the last lines.
 * The tag and the starred separator mark this block in the report.
 */
package com.alipay.common.exception.collector;

import android.os.Build;

import com.alipay.common.exception.content.ContentEmpty;
import com.alipay.common.exception.content.IContent;
import com.alipay.common.exception.content.Item;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BasicInfo extends ContentEmpty {
    private static final String BASIC_SEPARATOR = "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***";
    private static final IContent sInstance = new BasicInfo();

    public static IContent getInstance() {
        return sInstance;
    }

    private static void write(OutputStream stream, Object obj) throws IOException {
        stream.write(obj.toString().getBytes());
    }

    /**
     * write returns the writer itself, so a label, a value and a newline chain on one line. Each
     * value goes through toString and getBytes with the platform default charset.
     */
    private class OutputWriter {
        private OutputStream mOutputStream;
        OutputWriter(OutputStream outputStream) {
            mOutputStream = outputStream;
        }
        private OutputWriter write(Object obj) throws IOException {
            mOutputStream.write(obj.toString().getBytes());
            return this;
        }
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        OutputWriter writer = new OutputWriter(stream);
        writer.write("(Powered by MYWeb Crash SDK)\n");
        writer.write("Build fingerprint: ").write(Build.FINGERPRINT).write("\n");

        Item item = new Item();
        // SUPPORTED_ABIS only exists from API 21, so older devices report the single CPU_ABI.
        // Item.put joins the array with spaces.
        if (Build.VERSION.SDK_INT >= 21) {
            item.put("abi", Build.SUPPORTED_ABIS);
        } else {
            item.put("abi", Build.CPU_ABI);
        }
        item.put("processor", Integer.toString(Runtime.getRuntime().availableProcessors()));
        item.put("hardware", Build.HARDWARE);
        writer.write("Cpu information: ").write(item).write("\n");

        // clear returns the same Item, so the map is emptied and refilled for each line. Without
        // clear, keys from earlier lines would repeat in later ones.
        item.clear().put("start", System.currentTimeMillis())
                .put("maxheap", Runtime.getRuntime().maxMemory())
                .put("primaryabi", Build.CPU_ABI);
        writer.write("Runtime Information: ").write(item).write("\n");

        item.clear().put("version", "")
                .put("subversion", "release")
                .put("versioncode", 1L);
        writer.write("Application Information: ").write(item).write("\n");

        item.clear().put("version", SdkVersionConstants.PRODUCT_VERSION)
                .put("revision", "d689424b5c35815f949f7a0e88a3a2b258c210bb")
                .put("arch", Build.CPU_ABI);
        writer.write("CrashSDK Information: ").write(item).write("\n");

        writer.write("kernel version: ");
        // The uname output is copied byte for byte until the process stream ends, so this blocks
        // until uname exits. No newline is written after it, so the line break comes from uname's
        // own output.
        compose(Runtime.getRuntime().exec("uname -s -r -v").getInputStream(), stream);

        // A new random UUID is made on each compose call, so each report carries a different id.
        writer.write("UUID: ").write(UUID.randomUUID()).write("\n");
        writer.write("Log Type: ").write("mywebjni").write("\n");
        writer.write("Build time: ").write(Build.TIME).write("\n");
        writer.write("Build version incremental: ").write(Build.VERSION.INCREMENTAL).write("\n");
    }

    @Override
    public String getTag() {
        return "BasicInformation";
    }

    @Override
    public String getSeparator() {
        return BASIC_SEPARATOR;
    }
}
