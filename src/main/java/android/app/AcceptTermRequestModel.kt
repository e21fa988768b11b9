/*
 * Request body carrying the version of the terms a user accepts, which Gson writes under the key
 * versionTC; equality and hashing look only at that version.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermRequestModel(
    @SerializedName("versionTC")
    private val versionTC: String?
) : UserInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptTermRequestModel) return false

        if (versionTC != other.versionTC) return false

        return true
    }

    override fun hashCode(): Int {
        // A null version hashes to 0.
        return versionTC?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AcceptTermRequestModel(versionTC=$versionTC)"
    }
}
