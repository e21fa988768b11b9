/*
 * Terms-and-conditions reply with its version, text and show flag, all nullable strings, that can
 * also be passed between Android components as a Parcelable. writeToParcel and CREATOR must keep
 * the same order, version then content then flag, or the values land in the wrong properties.
 * Equality and hashing cover the same three fields.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WalletTermConditionResponseModel(
    @SerializedName("versionTC")
    val versionTC: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("showTCFlag")
    val showTCFlag: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionTC)
        parcel.writeString(content)
        parcel.writeString(showTCFlag)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletTermConditionResponseModel) return false

        if (versionTC != other.versionTC) return false
        if (content != other.content) return false
        if (showTCFlag != other.showTCFlag) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a model with all three fields null hashes to 0.
        var result = versionTC?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (showTCFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TermConditionResponseModel(versionTC=$versionTC, content=$content, showTCFlag=$showTCFlag)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletTermConditionResponseModel> {
            override fun createFromParcel(parcel: Parcel): WalletTermConditionResponseModel {
                // Reads in the order writeToParcel wrote; a null that was written comes back as
                // null, so missing values stay missing.
                return WalletTermConditionResponseModel(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<WalletTermConditionResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
