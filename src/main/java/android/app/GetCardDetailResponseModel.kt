/*
 * Holds the benefit list and info date of a card detail, and makes them Parcelable. writeToParcel
 * writes the list size, then each BenefitModel, then infoDate. Code reads them back in that same
 * order, so the two methods must change together.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetCardDetailResponseModel(
    @SerializedName("benefitList")
    val benefitList: List<BenefitModel>,
    @SerializedName("infoDate")
    var infoDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The count goes first so the reader knows how many BenefitModel entries follow.
            writeInt(benefitList.size)
            benefitList.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(infoDate)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<GetCardDetailResponseModel> = Code()
    }

    class Code: Parcelable.Creator<GetCardDetailResponseModel> {
        override fun createFromParcel(source: Parcel): GetCardDetailResponseModel {

            return source.run {
                val benefits = readInt().let {
                    val list = ArrayList<BenefitModel>(it)
                    // Runs once per stored entry. A count of 3 gives i = 3, 2, 1, so three models
                    // are read, and a count of 0 reads none.
                    for (i in it downTo 1){
                        list.add(
                            BenefitModel.CREATOR.createFromParcel(source)
                        )
                    }
                    list
                }

                GetCardDetailResponseModel(
                    benefitList = benefits,
                    infoDate = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<GetCardDetailResponseModel?> {
            return arrayOfNulls(size)
        }

    }
}
