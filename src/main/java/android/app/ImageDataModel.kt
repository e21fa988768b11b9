/*
 * One captured image record: x, y, image string and capture_time, all nullable and null by
 * default.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ImageDataModel(

    @SerializedName("x")
    val x: Int? = null,

    @SerializedName("y")
    val y: Int? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("capture_time")
    val capture_time: Long? = null

)
