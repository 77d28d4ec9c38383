// Stand-in for the Mriver integration (com.mpaas.mriver.integration.page, not public): a page's load record.
package com.mpaas.mriver.integration.page;

public class MRPageData {
    public static long swFirstJsApiCallTime;

    private int multiProcessMode = -1;

    private int gpuProcessMode = -1;

    public int getMultiProcessMode() {
        return multiProcessMode;
    }

    public void setMultiProcessMode(int multiProcessMode) {
        this.multiProcessMode = multiProcessMode;
    }

    public int getGpuProcessMode() {
        return gpuProcessMode;
    }

    public void setGpuProcessMode(int gpuProcessMode) {
        this.gpuProcessMode = gpuProcessMode;
    }
}
