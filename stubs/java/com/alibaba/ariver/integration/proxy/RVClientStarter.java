// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): the contract that picks the
// activity, fragment and prepare controller of an app start.
package com.alibaba.ariver.integration.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

public interface RVClientStarter extends Proxiable {
    Class<? extends Activity> startClient(Context context, RVAppRecord appRecord, Intent intent);

    Fragment createFragment(Context context, RVAppRecord appRecord, Bundle result);

    PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback);
}
