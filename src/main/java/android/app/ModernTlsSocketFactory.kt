/*
 * SSLSocketFactory that delegates to a TLS context built with the given trust managers. It passes
 * every socket it creates through enableTlsProtocols, which adds any supported TLS 1.1, 1.2 or 1.3
 * protocol not already enabled. Cipher suites come unchanged from the delegate.
 */
package android.app

import java.net.InetAddress
import java.net.Socket
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

open class ModernTlsSocketFactory(
    certs: Array<TrustManager>? = null
) : SSLSocketFactory() {

    /**
     * Null key managers mean no client certificate is offered. Null certs makes SSLContext fall
     * back to its default trust managers.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(null, certs, SecureRandom())
    }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    /**
     * Layers TLS over an existing socket. Like the other overloads, it passes a non-null result
     * through enableTlsProtocols.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket? {
        return delegate.createSocket(s, host, port, autoClose)?.let { enableTlsProtocols(it) }
    }

    override fun createSocket(host: String?, port: Int): Socket? {
        return delegate.createSocket(host, port)?.let { enableTlsProtocols(it) }
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket? {
        return delegate.createSocket(host, port, localHost, localPort)?.let { enableTlsProtocols(it) }
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        return delegate.createSocket(host, port)?.let { enableTlsProtocols(it) }
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket? {
        return delegate.createSocket(address, port, localAddress, localPort)?.let { enableTlsProtocols(it) }
    }

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    private fun enableTlsProtocols(socket: Socket): Socket? {
        // Sockets that are not SSLSockets are returned unchanged.
        if (socket is SSLSocket) {
            // If the socket supports none of the three versions, its enabled list is left alone.
            if (hasTlsProtocol(socket)) {
                val supportedTlsProtocols = socket.supportedProtocols.filter {
                    it == "TLSv1.1" || it == "TLSv1.2" || it == "TLSv1.3"
                }

                // Only versions not yet enabled are added. Example: supported [TLSv1, TLSv1.1,
                // TLSv1.2] and enabled [TLSv1.2] give [TLSv1.1] to add, so the enabled list
                // becomes [TLSv1.2, TLSv1.1].
                val tlsProtocolsToEnable = supportedTlsProtocols.filterNot {
                    it in socket.enabledProtocols
                }

                // Nothing is removed from the list; for example, an enabled TLSv1 stays enabled.
                socket.enabledProtocols = socket.enabledProtocols + tlsProtocolsToEnable
            }
        }
        return socket
    }

    /**
     * Uses the same three version names as the filter in enableTlsProtocols.
     */
    private fun hasTlsProtocol(socket: SSLSocket): Boolean {
        return socket.supportedProtocols.any {
            it == "TLSv1.1" ||
                    it == "TLSv1.2" ||
                    it == "TLSv1.3"
        }
    }
}
