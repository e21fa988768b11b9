/*
 * Groups a list of ImageDataModel frames with width, height, offset, timing, frame and landmark
 * counts, and a log string, each under a snake_case JSON key. Every field is nullable and defaults
 * to null. Gson leaves null fields out by default, so a partly filled instance writes only the
 * keys that are set.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ReflectDataModel(

    @SerializedName("images_data")
    val images_data: List<ImageDataModel>? = null,

    @SerializedName("offset_sys")
    val offset_sys: Float? = null,

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("log")
    val log: String? = null,

    @SerializedName("begin_time")
    val begin_time: Long? = null,

    @SerializedName("frame_num")
    val frame_num: Int? = null,

    @SerializedName("config_begin")
    val config_begin: Int? = null,

    @SerializedName("landmark_num")
    val landmark_num: Int? = null,

    @SerializedName("changepoint_time")
    val changepoint_time: Long? = null

)
