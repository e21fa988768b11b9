/*
 * Wraps another SSLSocketFactory, by default the process-wide HttpsURLConnection factory, so that
 * every socket it creates passes through wrapSocket before being returned, while cipher-suite
 * queries go straight to the delegate. Each createSocket overload forwards its arguments unchanged
 * and casts the result to SSLSocket, so the delegate must produce SSL sockets; one returning a
 * plain Socket would make the cast throw ClassCastException.
 */
package android.app;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
	private final SSLSocketFactory delegate;

   TlsSocketFactory() {
      // The default factory is read once, at construction; later changes to the HttpsURLConnection
      // default do not reach this instance.
      this(HttpsURLConnection.getDefaultSSLSocketFactory());
   }

   private TlsSocketFactory(SSLSocketFactory delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
      // socket also closes s.
      return this.wrapSocket((SSLSocket)this.delegate.createSocket(s, host, port, autoClose));
   }

   @Override
   public final String[] getDefaultCipherSuites() {
      return this.delegate.getDefaultCipherSuites();
   }

   @Override
   public final String[] getSupportedCipherSuites() {
      return this.delegate.getSupportedCipherSuites();
   }

   @Override
   public final Socket createSocket(String host, int port) throws IOException {
      return this.wrapSocket((SSLSocket)this.delegate.createSocket(host, port));
   }

   @Override
   public final Socket createSocket(InetAddress host, int port) throws IOException {
      return this.wrapSocket((SSLSocket)this.delegate.createSocket(host, port));
   }

   @Override
   public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return this.wrapSocket((SSLSocket)this.delegate.createSocket(host, port, localHost, localPort));
   }

   @Override
   public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return this.wrapSocket((SSLSocket)this.delegate.createSocket(address, port, localAddress, localPort));
   }

   @Override
	public final Socket createSocket() throws IOException {
		return this.wrapSocket((SSLSocket)this.delegate.createSocket());
	}

   // Every socket from the delegate is handed out wrapped in a TlsSocket.
   private final SSLSocket wrapSocket(SSLSocket sslSocket) {
      return new TlsSocket(this, sslSocket);
   }
}
