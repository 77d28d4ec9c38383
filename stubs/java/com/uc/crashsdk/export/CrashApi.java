// Stand-in for the UC crash SDK (com.uc.crashsdk, not served): no native crash collector is installed here.
package com.uc.crashsdk.export;

public class CrashApi {

    public void addHeaderInfo(String key, String value) {
    }

    public void setForeground(boolean isForeground) {
    }

    public void onExit() {
    }

    public void setNewInstall() {
    }

    public boolean generateTraces(String path, long type) {
        return false;
    }
}
