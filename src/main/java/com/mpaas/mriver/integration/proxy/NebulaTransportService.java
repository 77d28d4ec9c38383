/*
 * Carries out network work for the kernel over plain java.net connections. httpRequest opens a
 * connection and returns its live response stream with the status and headers, so the caller must
 * read and close that stream. A failure there is logged and yields null. addDownload runs
 * synchronously: it streams a URL into a file under the request's download directory, reuses a
 * file that already exists, and reports the outcome once through the callback's onFinish or
 * onFailed.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.download.RVDownloadCallback;
import com.alibaba.ariver.kernel.common.network.download.RVDownloadRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",
  Product = ":com-mpaas-mriver-mriver")
public class NebulaTransportService implements RVTransportService {
  private final static String TAG = "AriverInt:NebulaTransportService";
  /**
   * Milliseconds, applied to both connect and read timeouts.
   */
  private static final int TIMEOUT = 10000;

  @Override
  public RVHttpResponse httpRequest(RVHttpRequest request) {
    RVHttpResponse response = null;
    InputStream inputStream = null;
    try {
      URL url = new URL(request.getUrl());
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setConnectTimeout(TIMEOUT);
      urlConnection.setReadTimeout(TIMEOUT);
      // HttpURLConnection throws here for status codes of 400 and above, so such responses end in
      // the catch and return null.
      inputStream = urlConnection.getInputStream();
      response = new RVHttpResponse();
      response.setResStream(inputStream);
      response.setStatusCode(urlConnection.getResponseCode());
      response.setHeaders(urlConnection.getHeaderFields());
    } catch (Throwable e) {
      RVLogger.e(TAG, "download app exception." + e);
    }
    return response;
  }

  @Override
  public void addDownload(RVDownloadRequest request, RVDownloadCallback downloadCallback) {
    try {
      URL url = new URL(request.getDownloadUrl());
      URLConnection connection = url.openConnection();
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      InputStream inputStream = connection.getInputStream();
      String fileName = request.getDownloadFileName();
      if (fileName != null && !"".equals(fileName.trim())) {
        fileName = "/" + fileName;
      } else {
        fileName = request.getDownloadUrl().substring(request.getDownloadUrl().lastIndexOf("/"));
      }
      String path = FileUtils.combinePath(request.getDownloadDir(), fileName);
      RVLogger.d(TAG, "path:" + path);
      // An existing file counts as done without downloading again, so the already opened stream is
      // closed before reporting.
      if (FileUtils.exists(new File(path))) {
        IOUtils.closeQuietly(inputStream);
        downloadCallback.onFinish(path);
        return;
      }
      if (!FileUtils.create(path)) {
        IOUtils.closeQuietly(inputStream);
        // Failures before any bytes are written are reported with code 2 and a null path.
        downloadCallback.onFailed(null, 2, "create file failed");
        return;
      }

      // The buffer is borrowed from a shared pool and returned in the finally block.
      byte[] buf = IOUtils.getBuf(1024);
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(path);
        int len;
        while ((len = inputStream.read(buf)) != -1) {
          fos.write(buf, 0, len);
        }
        downloadCallback.onFinish(path);
      } catch (Exception e) {
        RVLogger.e(TAG, "input error" + e);
        // The stream is closed before the partial file is deleted, and the failure is reported
        // with code 1 and the path. The finally block closes it again, which closeQuietly
        // tolerates.
        IOUtils.closeQuietly(fos);
        new File(path).delete();
        downloadCallback.onFailed(path, 1, e.getMessage());
      } finally {
        IOUtils.returnBuf(buf);
        IOUtils.closeQuietly(fos);
        IOUtils.closeQuietly(inputStream);
      }
    } catch (Throwable e) {
      RVLogger.e(TAG, "download app exception." + e);
      // Covers URL, connection and naming errors from the outer block, again with code 2 and no
      // path.
      downloadCallback.onFailed(null, 2, e.getMessage());
    }
  }
}
