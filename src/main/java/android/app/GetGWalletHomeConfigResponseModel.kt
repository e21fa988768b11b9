/*
 * Carries the home config payload: the latest terms version string and a list of banner entries,
 * both defaulting to empty values.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletHomeConfigResponseModel(
    @SerializedName("latestTcVersion") val latestTcVersion: String? = "",
    @SerializedName("banners") val banners: List<Code> = emptyList()
) {
    /**
     * One banner entry, inactive unless the JSON sets isActive.
     */
    data class Code(
        @SerializedName("name") val name: String? = "",
        @SerializedName("isActive") val isActive: Boolean = false
    ) {
        // Printed under the banner status name rather than the class name
        override fun toString(): String {
            return "BannerStatus(name=$name, isActive=$isActive)"
        }
    }
}
