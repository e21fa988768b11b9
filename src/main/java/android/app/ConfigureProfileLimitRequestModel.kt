/*
 * Carries the on/off flag and the maximum amount, both nullable, serialized under their
 * SerializedName keys.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfigureProfileLimitRequestModel constructor(
    @SerializedName("isEnabled")
    private var isEnabled: Boolean?,
    @SerializedName("maxAvailAmount")
    private var maxAvailAmount: String?
) : UserInfo()
