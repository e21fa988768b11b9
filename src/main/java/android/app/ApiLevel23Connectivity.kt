package android.app

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import java.net.Inet4Address

/**
 * From API 23 the primary label is the IPv4 address of the active network's link; the other labels
 * and any gap come from the wrapped source.
 */
@TargetApi(Build.VERSION_CODES.M)
class ApiLevel23Connectivity(private val source: ApiLevel21Connectivity) : LabelProvider by source {

    @SuppressLint("MissingPermission")
    override fun getPrimaryLabel(): String = try {
        val cm = source.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.getLinkProperties(cm.activeNetwork)?.linkAddresses
            ?.map { it.address }?.firstOrNull { it is Inet4Address }?.hostAddress
            ?: source.getPrimaryLabel()
    } catch (e: Exception) {
        source.getPrimaryLabel()
    }
}
