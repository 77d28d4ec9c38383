/*
 * Event tracker that logs every tracking call at debug level, builds Event objects for cost,
 * error, stub and white-screen reports, and passes stub and event timestamps to APM on a NORMAL
 * executor thread. Only the AppStart and js_pageLoaded track ids reach APM, after apmLog converts
 * their elapsed-realtime stamps to wall-clock millis. A white screen on a page node is logged to
 * APM and passed with its error to MRKeepAliveUtil.disableKeepAlive.
 */
package com.mpaas.mriver.integration.proxy;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.Event;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.keepalive.MRKeepAliveUtil;
import com.mpaas.mriver.integration.tracker.APMTracker;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class MREventTracker
  implements EventTracker
{
  public static final String EVENT_APP_START = "AppStart";
  public static final String EVENT_PAGE_LOADED = "js_pageLoaded";
  private static final String TAG = "MRV:EventTracker";
  
  /**
   * Only logs the attribute; nothing is stored on the node.
   */
  public void addAttr(Node paramNode, String paramString1, String paramString2)
  {
    RVLogger.d("MRV:EventTracker", "EventTracker addAttr " + paramString1 + " " + paramString2);
  }
  
  public Event cost(Node paramNode, String paramString, long paramLong)
  {
    RVLogger.d("MRV:EventTracker", "EventTracker cost " + paramString + " {" + paramLong + "}");
    Event.Cost localCost = new Event.Cost(paramLong);
    localCost.setTrackId(paramString);
    return localCost;
  }
  
  public Event error(Node paramNode, String paramString1, String paramString2)
  {
    RVLogger.d("MRV:EventTracker", "EventTracker error " + paramString1 + " {" + paramString2 + "}");
    Event.Error localError = new Event.Error(paramString2);
    localError.setTrackId(paramString1);
    return localError;
  }
  
  public void event(final Node paramNode, final Event paramEvent)
  {
    // paramEvent must be non-null, because its track id is read here before the background task
    // starts.
    RVLogger.d("MRV:EventTracker", "EventTracker event " + paramEvent + " trackId " + paramEvent.getTrackId());
    // APM logging runs off the calling thread, so this returns before anything is recorded; the
    // event's own timestamp must be elapsed-realtime based for apmLog's conversion to give the
    // right wall-clock time.
    ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable()
    {
      public void run()
      {
        apmLog(paramNode, paramEvent.getTrackId(), paramEvent.getTimestamp());
      }
    });
  }
  
  /**
   * Returns null for every load without reading its arguments.
   */
  public Event interceptLoad(Node paramNode, String paramString, Map<String, Object> paramMap)
  {
    return null;
  }
  
  public void logPageAbnormal(Node paramNode)
  {
    RVLogger.d("MRV:EventTracker", "logPageAbnormal");
  }
  
  public Event stub(Node paramNode, String paramString)
  {
    // Stamps the stub with SystemClock.elapsedRealtime, the clock apmLog converts from.
    return stub(paramNode, paramString, SystemClock.elapsedRealtime());
  }
  
  public Event stub(final Node paramNode, final String paramString, final long paramLong)
  {
    RVLogger.d("MRV:EventTracker", "EventTracker stub " + paramString);
    ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable()
    {
      public void run()
      {
        apmLog(paramNode, paramString, paramLong);
      }
    });
    // The returned stub carries the same timestamp that was queued for APM.
    Event.Stub localStub = new Event.Stub(paramLong);
    localStub.setTrackId(paramString);
    return localStub;
  }
  
  public Event whiteScreen(String paramString1, String paramString2, Map<String, Object> paramMap)
  {
    // Overloads first fill in a null node, then a null source, before reaching the full version.
    return whiteScreen(null, paramString1, paramString2, paramMap);
  }
  
  public Event whiteScreen(Node paramNode, String paramString1, String paramString2, Map<String, Object> paramMap)
  {
    return whiteScreen(paramNode, paramString1, paramString2, null, paramMap);
  }
  
  public Event whiteScreen(Node paramNode, String paramString1, String paramString2, String paramString3, Map<String, Object> paramMap)
  {
    RVLogger.d("MRV:EventTracker", "EventTrack whiteScreen " + paramString1 + " {error=" + paramString2 + ", src=" + paramString3 + "} extra = " + paramMap);
    // Non-page nodes, including null, are only logged; a Fatal event is returned in every case.
    if ((paramNode instanceof PageNode))
    {
      APMTracker.logWhiteScreen((PageNode)paramNode, paramString1, paramString2, paramMap);
      MRKeepAliveUtil.disableKeepAlive((PageNode)paramNode, paramString2);
    }
    return new Event.Fatal(paramString1, "whiteScreen", paramString2);
  }
  
  private void apmLog(Node paramNode, String paramString, long paramLong)
  {
    // AppStart reaches APM only from an AppNode; from any other node it is dropped.
    if ((TextUtils.equals(paramString, "AppStart")) && ((paramNode instanceof AppNode)))
    {
      // Moves an elapsed-realtime stamp onto the wall clock: with now 10,000,000 ms, elapsed
      // 50,000 and stamp 48,000, the result is 9,998,000, two seconds earlier.
      paramLong = System.currentTimeMillis() - SystemClock.elapsedRealtime() + paramLong;
      APMTracker.apmEvent(paramString, (AppNode)paramNode, paramLong);
      return;
    }
    // Track ids other than AppStart and js_pageLoaded fall through with nothing logged.
    if (TextUtils.equals(paramString, "js_pageLoaded"))
    {
      paramLong = System.currentTimeMillis() - SystemClock.elapsedRealtime() + paramLong;
      // The app is taken from a page's App when that is an AppNode, or from the node itself when
      // it is an AppNode; otherwise APM receives null.
      AppNode localAppNode2 = null;
      if ((paramNode instanceof PageNode))
      {
        App localApp = ((PageNode)paramNode).getApp();
        if ((localApp instanceof AppNode)) {
          localAppNode2 = (AppNode)localApp;
        }
      }
      else if ((paramNode instanceof AppNode))
      {
        localAppNode2 = (AppNode)paramNode;
      }
      APMTracker.apmEvent(paramString, localAppNode2, paramLong);
    }
  }
}
