/*
 * An input stream that opens its real stream lazily through the subclass's initStream on the first
 * read, then forwards every read to it. If a subclass has already set realStream, initStream is
 * not called. available reports zero while no stream is open. close closes the stream if one was
 * opened and then disconnects any connection.
 */
package com.alipay.mobile.nebulacore.web;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stream of an H5 resource. The underlying stream comes from initStream on first use unless a
 * subclass has opened it already.
 */
@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract class H5InputStream
  extends InputStream
{
  protected String url;
  protected InputStream realStream;
  protected HttpURLConnection connection;
  protected int statusCode;
  protected boolean useNetsdk;
  protected H5InputListener inputListener;

  public H5InputStream(String url, H5InputListener listener)
  {
    this.url = url;
    this.inputListener = listener;
  }

  protected abstract InputStream initStream();

  /**
   * Calls initStream only while no stream is held. If initStream also returns null, the read fails
   * with an IOException naming the url, and the next read calls initStream again.
   */
  private InputStream stream()
    throws IOException
  {
    if (this.realStream == null) {
      this.realStream = initStream();
    }
    if (this.realStream == null) {
      throw new IOException("no stream for " + this.url);
    }
    return this.realStream;
  }

  @Override
  public int read()
    throws IOException
  {
    return stream().read();
  }

  @Override
  public int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    return stream().read(buffer, offset, length);
  }

  @Override
  public int available()
    throws IOException
  {
    return this.realStream == null ? 0 : this.realStream.available();
  }

  @Override
  public void close()
    throws IOException
  {
    try {
      if (this.realStream != null) {
        this.realStream.close();
      }
    } finally {
      // Placed in finally, so the connection is disconnected even when closing the stream throws.
      if (this.connection != null) {
        this.connection.disconnect();
      }
    }
  }

  @MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
  public static abstract interface H5InputListener
  {
    public abstract void onInputOpen(H5InputStream stream);

    public abstract void onInputException();
  }
}
