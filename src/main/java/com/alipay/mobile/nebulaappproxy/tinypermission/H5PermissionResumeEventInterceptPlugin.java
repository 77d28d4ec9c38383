/*
 * Queues Runnables per app id, runs them when a page of that app resumes, and discards them when
 * its page closes. The plugin registers for the resume, pause and close page actions. Pause is
 * registered but nothing here acts on it. On resume, interceptEvent takes the app's whole list out
 * of the map and runs it in insertion order. addPendingTask appends to the same list. Every event
 * is still passed on to the superclass afterwards.
 */
package com.alipay.mobile.nebulaappproxy.tinypermission;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName="android-phone-wallet-nebulaappproxy", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebulaappproxy")
public class H5PermissionResumeEventInterceptPlugin
  extends H5SimplePlugin
{
  /**
   * Keyed by app id. A list is created lazily by addPendingTask and removed whole on resume or
   * close, so the same list is never run twice.
   */
  private Map<String, List<Runnable>> pendingTasks = new ConcurrentHashMap<String, List<Runnable>>();
  
  public void onInitialize(H5CoreNode node)
  {
    super.onInitialize(node);
  }
  
  public void onPrepare(H5EventFilter filter)
  {
    super.onPrepare(filter);
    filter.addAction("h5PageResume");
    filter.addAction("h5PagePause");
    filter.addAction("h5PageClosed");
  }
  
  public boolean interceptEvent(H5Event event, H5BridgeContext context)
  {
    if (event != null)
    {
      String action = event.getAction();
      if (TextUtils.equals(action, "h5PageResume"))
      {
        if ((event.getH5page() != null) && (event.getH5page().getPageData() != null))
        {
          String appId = event.getH5page().getPageData().getAppId();
          List<Runnable> list;
          synchronized (this)
          {
            // Removing under the same lock that addPendingTask holds means a new task lands either
            // in this removed list or in a fresh one. It cannot be lost between that method's get
            // and add.
            list = this.pendingTasks.remove(appId);
          }
          if (list != null)
          {
            // Tasks run after the lock is released, so other threads can keep queueing while
            // earlier tasks execute.
            for (Runnable runnable : list)
            {
              H5Log.d("H5PermissionPlugin", "onResume run Task : " + appId + " " + runnable);
              runnable.run();
            }
          }
        }
      }
      else if ((TextUtils.equals(action, "h5PageClosed")) && (event.getH5page() != null) && (event.getH5page().getPageData() != null))
      {
        // Closing drops the app's queued tasks without running them.
        removeAll(event.getH5page().getPageData().getAppId());
      }
    }
    return super.interceptEvent(event, context);
  }
  
  public synchronized void addPendingTask(String appId, Runnable task)
  {
    H5Log.d("H5PermissionPlugin", "addPendingTask : " + appId);
    // appId must be non-null, because ConcurrentHashMap rejects null keys with a
    // NullPointerException.
    List<Runnable> list = this.pendingTasks.get(appId);
    if (list == null)
    {
      list = new CopyOnWriteArrayList<Runnable>();
      this.pendingTasks.put(appId, list);
    }
    list.add(task);
  }
  
  public void removeAll(String appId)
  {
    // Not synchronized: ConcurrentHashMap.remove is atomic on its own, and removing an absent key
    // does nothing.
    this.pendingTasks.remove(appId);
    H5Log.d("H5PermissionPlugin", "removeAll : " + appId);
  }
}
