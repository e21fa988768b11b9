/*
 * Carries a welfare card holder's details, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the twelve fields in constructor order, marking
 * the nested BenefitModel with an int presence flag. CREATOR.createFromParcel reads them back in
 * that same order, so the two sequences must stay aligned or every later field shifts.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CardInfo(@SerializedName("amount") private var amount: String?,
                    @SerializedName("cardNumber") val cardNumber: String?,
                    @SerializedName("firstName")var firstName: String?,
                    @SerializedName("lastName")var lastName: String?,
                    @SerializedName("title")  private var title: String?,
                    @SerializedName("dateOfBirth") var dateOfBirth: String?,
                    @SerializedName("cardStatus")  val cardStatus: String?,
                    @SerializedName("welfareStatus") private var welfareStatus: String?,
                    @SerializedName("citizenId")  val citizenId: String?,
                    @SerializedName("defaultBenefit") private var defaultBenefit: BenefitModel?,
                    @SerializedName("changePinFlag")  val changePinFlag: String?,
                    @SerializedName("accountNumber") private var accountNumber: String?) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints every field, private ones included, and renders the benefit through its own toString.
     */
    override fun toString(): String {
        return "GetCardInfoResponseModel(amount=$amount, cardNumber=$cardNumber, firstName=$firstName, lastName=$lastName, " +
                "title=$title, dateOfBirth=$dateOfBirth, cardStatus=$cardStatus, welfareStatus=$welfareStatus, " +
                "citizenId=$citizenId, defaultBenefit=$defaultBenefit, changePinFlag=$changePinFlag, accountNumber=$accountNumber)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(cardNumber)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(title)
        parcel.writeString(dateOfBirth)
        parcel.writeString(cardStatus)
        parcel.writeString(welfareStatus)
        parcel.writeString(citizenId)
        // Presence flag followed by the benefit's own parcel data
        val benefit = defaultBenefit
        // Copying to a local lets the smart cast work on the mutable property; a null benefit
        // writes only 0, and the reader then moves straight on to changePinFlag.
        if (benefit != null) {
            parcel.writeInt(1)
            // Flags 0 passes no write-return-value hint to the nested object.
            benefit.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(changePinFlag)
        parcel.writeString(accountNumber)
    }

    /**
     * Named CREATOR so Kotlin emits a static field of that name, which is where Android looks for
     * the creator when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            // Arguments are evaluated left to right, so each read follows the write order; the int
            // read for the tenth argument decides whether BenefitModel.CREATOR consumes the
            // benefit's data.
            return CardInfo(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) BenefitModel.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Slots start as null and are filled by the framework.
         */
        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
