/*
 * Gson-mapped holder for two optional strings, color_data and ref_code, both null by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ColorSequenceData(
        @SerializedName("color_data")
        private val color_data: String? = null,
        @SerializedName("ref_code")
        private val ref_code: String? = null
)
