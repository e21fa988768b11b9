/*
 * Holds a face comparison outcome in mutable fields that are all nullable and default to null.
 * Three code-and-message pairs, for comparison, picture liveness and reflect liveness, take
 * explicit snake_case JSON keys. The other six fields have no annotation, so Gson keys them by
 * property name. It is a plain class, not a data class.
 */
package android.app

import com.google.gson.annotations.SerializedName

class FaceCompareResultModel(
        @SerializedName("compare_code")
        var compare_code: Int? = null,
        @SerializedName("compare_msg")
        var compare_msg: String? = null,
        @SerializedName("picture_live_msg")
        var picture_live_msg: String? = null,
        @SerializedName("picture_live_code")
        var picture_live_code: Int? = null,
        @SerializedName("reflect_live_msg")
        var reflect_live_msg: String? = null,
        @SerializedName("reflect_live_code")
        var reflect_live_code: Int? = null,
        var errorCode: Int? = null,
        var errorMessage: String? = null,
        var result: String? = null,
        var authLevel: Int? = null,
        var tips: String? = null,
        var throughput: Int? = null
)
