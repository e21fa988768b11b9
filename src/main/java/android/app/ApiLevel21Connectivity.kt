package android.app

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

/**
 * From API 21 the tertiary label names the transports of every connected network, e.g.
 * "WIFI|MOBILE"; the other labels come from the wrapped source.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
open class ApiLevel21Connectivity(private val source: DefaultConnectivity) : LabelProvider by source {

    val context: Context get() = source.context

    @SuppressLint("MissingPermission")
    override fun getTertiaryLabel(): String = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        cm.allNetworks.mapNotNull { cm.getNetworkInfo(it)?.takeIf { info -> info.isConnected }?.typeName }
            .distinct().joinToString("|")
            .ifEmpty { source.getTertiaryLabel() }
    } catch (e: Exception) {
        source.getTertiaryLabel()
    }
}
