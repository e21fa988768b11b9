/*
 * Carries the source account, destination account and destination card details of a transfer, read
 * from JSON by Gson field names and able to travel in an Android Parcel. writeToParcel writes all
 * seventeen fields as strings in constructor order. The CREATOR companion reads them back by
 * position in that same order, so the two lists must stay aligned. Every field is a nullable
 * String that defaults to null, and Parcel string writes and reads keep null values as null.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The private fields, such as the display strings and the MCP flags, are still filled by Gson
 * through reflection and still written to the Parcel, but they have no public property.
 */
data class TransferResult(
    @SerializedName("fromAccount")
    val fromAccount: String? = null,
    @SerializedName("fromAccountDisplay")
    private val fromAccountDisplay: String? = null,
    @SerializedName("fromAccountType")
    val fromAccountType: String? = null,
    @SerializedName("fromAccountTypeDisplay")
    private val fromAccountTypeDisplay: String? = null,
    @SerializedName("fromAccountBalance")
    val fromAccountBalance: String? = null,
    @SerializedName("fromAccountIsMCPFlag")
    private val fromAccountIsMCPFlag: String? = null,
    @SerializedName("toAccount")
    val toAccount: String? = null,
    @SerializedName("toAccountDisplay")
    private val toAccountDisplay: String? = null,
    @SerializedName("toAccountBalance")
    val toAccountBalance: String? = null,
    @SerializedName("toAccountType")
    val toAccountType: String? = null,
    @SerializedName("toAccountTypeDisplay")
    private val toAccountTypeDisplay: String? = null,
    @SerializedName("toAccountIsMCPFlag")
    private val toAccountIsMCPFlag: String? = null,
    @SerializedName("transferType")
    private val transferType: String? = null,
    @SerializedName("toCardNo")
    private val toCardNo: String? = null,
    @SerializedName("toCardType")
    private val toCardType: String? = null,
    @SerializedName("toCardTypeDisplay")
    private val toCardTypeDisplay: String? = null,
    @SerializedName("toCardBalance")
    private val toCardBalance: String? = null
) : Parcelable {

    /**
     * Each field is written with writeString in exactly the constructor's parameter order. Parcel
     * data carries no field names, so swapping two lines here would silently put, for example, the
     * toAccountType value into toAccountBalance on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromAccount)
        parcel.writeString(fromAccountDisplay)
        parcel.writeString(fromAccountType)
        parcel.writeString(fromAccountTypeDisplay)
        parcel.writeString(fromAccountBalance)
        parcel.writeString(fromAccountIsMCPFlag)
        parcel.writeString(toAccount)
        parcel.writeString(toAccountDisplay)
        parcel.writeString(toAccountBalance)
        parcel.writeString(toAccountType)
        parcel.writeString(toAccountTypeDisplay)
        parcel.writeString(toAccountIsMCPFlag)
        parcel.writeString(transferType)
        parcel.writeString(toCardNo)
        parcel.writeString(toCardType)
        parcel.writeString(toCardTypeDisplay)
        parcel.writeString(toCardBalance)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all seventeen fields, the private ones included, in constructor order.
     */
    override fun toString(): String {
        return "StandardTransferGetReceiverProfileResponseModel(fromAccount=$fromAccount, fromAccountDisplay=$fromAccountDisplay, fromAccountType=$fromAccountType, fromAccountTypeDisplay=$fromAccountTypeDisplay, fromAccountBalance=$fromAccountBalance, fromAccountIsMCPFlag=$fromAccountIsMCPFlag, toAccount=$toAccount, toAccountDisplay=$toAccountDisplay, toAccountBalance=$toAccountBalance, toAccountType=$toAccountType, toAccountTypeDisplay=$toAccountTypeDisplay, toAccountIsMCPFlag=$toAccountIsMCPFlag, transferType=$transferType, toCardNo=$toCardNo, toCardType=$toCardType, toCardTypeDisplay=$toCardTypeDisplay, toCardBalance=$toCardBalance)"
    }

    /**
     * Because the companion is named CREATOR, Kotlin exposes it as the static CREATOR field that
     * the Parcelable framework looks up when it rebuilds TransferResult objects.
     */
    companion object CREATOR : Parcelable.Creator<TransferResult> {
        override fun createFromParcel(parcel: Parcel): TransferResult {
            // Reads seventeen strings by position into the primary constructor. The n-th
            // readString must match the n-th writeString in writeToParcel.
            return TransferResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null; the framework fills the
         * slots afterwards.
         */
        override fun newArray(size: Int): Array<TransferResult?> {
            return arrayOfNulls(size)
        }
    }


}
