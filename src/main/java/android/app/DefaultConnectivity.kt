package android.app

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * IP labels read from the network interfaces: primary the first IPv4 address, secondary the first
 * IPv6 address, tertiary the type of the active network. Each is "" when unknown.
 */
open class DefaultConnectivity(val context: Context) : LabelProvider {

    override fun getPrimaryLabel(): String = addresses().firstOrNull { it is Inet4Address }?.hostAddress ?: ""

    override fun getSecondaryLabel(): String =
        addresses().firstOrNull { it is Inet6Address }?.hostAddress?.substringBefore('%') ?: ""

    @SuppressLint("MissingPermission")
    override fun getTertiaryLabel(): String = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        cm.activeNetworkInfo?.typeName ?: ""
    } catch (e: Exception) {
        ""
    }

    private fun addresses() = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .filter { !it.isLoopbackAddress && !it.isLinkLocalAddress }
    } catch (e: Exception) {
        emptyList()
    }
}
