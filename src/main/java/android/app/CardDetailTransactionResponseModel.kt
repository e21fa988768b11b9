/*
 * Holds a card's transaction list together with appId, userId and uuId strings, which Gson fills
 * from JSON by the serialized names, and passes it between Android components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: appId, list
 * flag, count and items, userId, uuId. Each item goes through Transaction's own parcel methods.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardDetailTransactionResponseModel(
    @SerializedName("appId")
    private val appId: String?,
    @SerializedName("transactionList")
    val transactionList: List<Transaction>?,
    @SerializedName("userId")
    private val userId: String?,
    @SerializedName("uuId")
    private val uuId: String?
):Parcelable{
    /**
     * Any change to field order here must be made in writeToParcel too, or later strings are read
     * from the wrong positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A presence flag, then the count and the items themselves
        if (parcel.readInt() != 0) {
            var count = parcel.readInt()
            val list = ArrayList<Transaction>(count)
            // A count of zero gives an empty list, not null, since the flag already tells the two
            // apart.
            while (count != 0) {
                list.add(Transaction.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        } else {
            null
        },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        if (transactionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(transactionList.size)
            for (transaction in transactionList) {
                transaction.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userId)
        parcel.writeString(uuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardDetailTransactionResponseModel> {
        override fun createFromParcel(parcel: Parcel): CardDetailTransactionResponseModel {
            return CardDetailTransactionResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CardDetailTransactionResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
