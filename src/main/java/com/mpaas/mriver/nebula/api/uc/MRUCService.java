/*
 * Lazily resolves one shared service by loading the first of two implementation classes that can
 * be created at runtime. If neither can be created, it falls back to this base class, whose
 * methods do nothing and report failure. Callers go through getInstance and then the init
 * overloads, which all funnel into the five-argument init that subclasses override.
 */
package com.mpaas.mriver.nebula.api.uc;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.Page;
import com.mpaas.mriver.nebula.api.webview.APWebView;

public class MRUCService
{
  public static final String TAG = "MRUCService";
  public static boolean ucReady = false;
  private static volatile MRUCService sInstance;

  /**
   * Double-checked locking on the volatile field means only one instance is built, even when
   * several threads make the first call at once. Any exception from Class.forName or newInstance
   * is swallowed, so the next candidate is tried and the plain base instance is the last resort.
   */
  public static final MRUCService getInstance()
  {
    if (sInstance == null) {
      synchronized (MRUCService.class)
      {
        if (sInstance == null)
        {
          // try the available implementations in order, falling back to this no-op base
          try
          {
            sInstance = (MRUCService)Class.forName("com.mpaas.mriver.myweb.MRUCServiceImpl").newInstance();
          } catch (Exception e) {
          }
          if (sInstance == null) {
            try
            {
              sInstance = (MRUCService)Class.forName("com.mpaas.mriver.uc.MRUCServiceImpl").newInstance();
            } catch (Exception e) {
            }
          }
          if (sInstance == null) {
            sInstance = new MRUCService();
          }
        }
      }
    }
    return sInstance;
  }

  public APWebView createWebView(Context context, boolean flag, Page page)
  {
    return null;
  }

  public String getWebViewCoreSoPath() {
    return "";
  }

  public boolean hasUCBundle() {
    return false;
  }

  /**
   * Protected so that getInstance and subclasses, which are created reflectively through their
   * no-argument constructor, are the ways to get an instance.
   */
  protected MRUCService() {
  }

  public boolean init(Context context, MRUCInitCallback callback) {
    // Fills in flag true, no bundle and option 0, and keeps the caller's callback.
    return init(context, true, null, 0, callback);
  }

  /**
   * This overload and the two after it each add one default (null bundle, option 0, then null
   * callback) before delegating down the chain.
   */
  public boolean init(Context context, boolean flag) {
    return init(context, flag, null);
  }

  public boolean init(Context context, boolean flag, Bundle bundle) {
    return init(context, flag, bundle, 0);
  }

  public boolean init(Context context, boolean flag, Bundle bundle, int option) {
    return init(context, flag, bundle, option, null);
  }

  /**
   * The base version does no work and returns false.
   */
  public boolean init(Context context, boolean flag, Bundle bundle, int option, MRUCInitCallback callback)
  {
    return false;
  }
}
