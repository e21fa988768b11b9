/*
 * Exposes LabelProvider by delegating to a connectivity source picked by API level; instances come
 * only from createNetworkInfo.
 */
package android.app

import android.content.Context
import android.os.Build

class NetworkInfo private constructor(
    source: LabelProvider
) : LabelProvider by source {

    companion object Code {

        fun createNetworkInfo(context: Context): NetworkInfo {

            val sourceConnectivity = DefaultConnectivity(context)

            val wifiConnectivity = ApiLevel21Connectivity(sourceConnectivity)

            val compatConnectivity = wifiConnectivity

            val connectivity = ApiLevel23Connectivity(compatConnectivity)

            // The sources are built nested, ApiLevel23 around ApiLevel21 around Default;
            // Marshmallow and later use the outermost, Lollipop the middle one, older devices the
            // base.
            val source = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> connectivity
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> wifiConnectivity
                else -> sourceConnectivity
            }

            return NetworkInfo(source)
        }

    }
}
