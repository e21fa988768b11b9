/*
 * Opens HTTP connections with fixed timeouts and no redirect following, reads whole responses into
 * memory, and reports whether the device has a connected network. Below API 19, HTTPS connections
 * get a dedicated TLS socket factory; from 19 on, the platform default stays in place.
 */
package android.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens HTTP connections, reads responses and checks network connectivity.
 */
public final class UploadNetworkClient extends UploadComponent {
  private final SSLSocketFactory tlsSocketFactory;

  public UploadNetworkClient(UploadController delegate) {
    super(delegate);
    // Created only below API 19; the null on newer versions is what openHttpConnection checks
    // before replacing the socket factory.
    tlsSocketFactory = Build.VERSION.SDK_INT < 19 ? new TlsSocketFactory() : null;
  }

  @Override
  protected final boolean performInitialize() {
    return false;
  }

  /** Checks whether there is network connectivity. */
  public final boolean isNetworkAvailable() {
    checkInitialized();
    ConnectivityManager cm =
        (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = null;
    try {
      networkInfo = cm.getActiveNetworkInfo();
    } catch (SecurityException e) {
      // Without permission, treat as not connected.
    }
    // No active network gives null, which counts as offline, just as a network that exists but is
    // not yet connected does.
    return networkInfo != null && networkInfo.isConnected();
  }

  static byte[] readResponseBytes(HttpURLConnection connection) throws IOException {
    InputStream inputStream = null;
    try {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      inputStream = connection.getInputStream();

      byte responseByte[] = new byte[1024];
      int lengthRead;
      // Reads 1 KB chunks until read returns -1 at the end of the stream; the whole body is
      // buffered, so a 5 MB response needs that much memory plus the copy toByteArray makes.
      while ((lengthRead = inputStream.read(responseByte)) > 0) {
        output.write(responseByte, 0, lengthRead);
      }
      return output.toByteArray();
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
    }
  }

  protected final HttpURLConnection openHttpConnection(URL url) throws IOException {
    URLConnection connection = url.openConnection();

    // A URL with a non-HTTP scheme, such as file:, yields another connection type and fails here.
    if (!(connection instanceof HttpURLConnection)) {
      throw new IOException("Failed to obtain HTTP connection");
    }
    if (tlsSocketFactory != null && (connection instanceof HttpsURLConnection)) {
      ((HttpsURLConnection) connection).setSSLSocketFactory(tlsSocketFactory);
    }
    HttpURLConnection httpConnection = (HttpURLConnection) connection;
    httpConnection.setDefaultUseCaches(false);
    // Both values are in milliseconds: 60 s to connect and 61 s of waiting for data while reading.
    httpConnection.setConnectTimeout(60000);
    httpConnection.setReadTimeout(61000);
    // Redirects are not followed, so a 3xx response reaches the caller unchanged.
    httpConnection.setInstanceFollowRedirects(false);
    httpConnection.setDoInput(true);

    return httpConnection;
  }
}
