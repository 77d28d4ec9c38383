/*
 * Keeps string values in Android SharedPreferences, using one preferences file per business key,
 * named "rv" followed by that key. Each entry key is prefixed with the current user id and an
 * underscore, so accounts that share a file keep separate values. Every operation first fetches
 * the process context, and when there is none it does nothing, or returns null for reads.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",
  Product = ":com-mpaas-mriver-mriver")
public class NebulaKVStorageProxyImpl implements KVStorageProxy {

  private static final String EMPTY_USERID = "empty_userid";

  /**
   * An empty or null account id maps to "empty_userid", so every signed-out caller shares one key
   * prefix.
   */
  private String getUserId() {
    String userId = RVProxy.get(RVAccountService.class).getUserId();

    return TextUtils.isEmpty(userId) ? EMPTY_USERID : userId;
  }

  @Override
  public void putString(String bizKey, String key, String value) {
    Context context = ProcessUtils.getContext();
    if (context == null) {
      return;
    }
    String biz = "rv" + bizKey;
    SharedPreferences.Editor editor = context.getSharedPreferences(biz, Context.MODE_PRIVATE).edit();
    editor.putString(getUserId() + "_" + key, value);
    // apply() commits in memory right away and writes to disk in the background.
    editor.apply();
  }

  @Override
  public String getString(String bizKey, String key) {
    Context context = ProcessUtils.getContext();
    if (context == null) {
      return null;
    }
    String biz = "rv" + bizKey;
    SharedPreferences preferences = context.getSharedPreferences(biz, Context.MODE_PRIVATE);
    // A key that is absent yields an empty string; null comes only from a missing context.
    return preferences.getString(getUserId() + "_" + key, "");
  }

  @Override
  public void remove(String bizKey, String key) {
    Context context = ProcessUtils.getContext();
    if (context == null) {
      return;
    }
    String biz = "rv" + bizKey;
    SharedPreferences.Editor editor = context.getSharedPreferences(biz, Context.MODE_PRIVATE).edit();
    editor.remove(getUserId() + "_" + key);
    editor.apply();
  }

  @Override
  public void clear(String bizKey) {
    Context context = ProcessUtils.getContext();
    if (context == null) {
      return;
    }
    String biz = "rv" + bizKey;
    SharedPreferences.Editor editor = context.getSharedPreferences(biz, Context.MODE_PRIVATE).edit();
    // Clears the whole file, so entries of every user id under this business key are removed.
    editor.clear();
    editor.apply();
  }
}
