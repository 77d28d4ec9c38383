// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the state of preparing an app
// (step number, start parameters, timing data).
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PrepareStatus {
    public int step;
    public Bundle startParams;
    public final Map<String, String> startData = new HashMap<>();
}
