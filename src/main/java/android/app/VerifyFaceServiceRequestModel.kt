/*
 * Holds the face verification payload: liveness and reflect data, live and compare images,
 * identifiers, locale and request codes, each under a snake_case JSON key, on top of what UserInfo
 * carries.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Only numberOfBlinks is non-nullable, and no parameter has a default, so every argument must be
 * supplied; null is allowed for all the others.
 */
data class VerifyFaceServiceRequestModel(


    @SerializedName("number_of_blinks")
    val numberOfBlinks: Int,

    @SerializedName("channel")
    val channel: String?,

    @SerializedName("auth_status")
    val authStatus: AuthStatus?,

    @SerializedName("live_image")
    val liveImage: String?,

    @SerializedName("identifier")
    val identifier: String?,

    @SerializedName("namespace")
    val namespace: String?,

    @SerializedName("reflect_data")
    val reflectData: ReflectDataModel?,

    @SerializedName("platform")
    val platform: Int?,

    @SerializedName("color_data")
    val colorData: String?,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("request_id")
    val requestId: String?,

    @SerializedName("ref_code")
    val refCode: String?,

    @SerializedName("compare_image")
    val compareImage: String?

) : UserInfo()
