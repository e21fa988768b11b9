/*
 * Holds an optional list of loan statements and parcels it with a presence flag, so null survives
 * the round trip. writeToParcel emits 1, then the size and each statement, or emits just 0.
 * Code.createFromParcel reads the same sequence and rebuilds the items through
 * LoanAcctStatement.CREATOR. CREATOR exposes a Code instance to the Parcelable framework.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetStudentLoanAcctStatementResponseModel(

    @SerializedName("loanAcctStatements")
    val loanAcctStatements: List<LoanAcctStatement>? = null

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the list size and items
        if (loanAcctStatements != null) {
            parcel.writeInt(1)
            parcel.writeInt(loanAcctStatements.size)
            loanAcctStatements.forEach { d -> d.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    class Code : Parcelable.Creator<GetStudentLoanAcctStatementResponseModel> {

        override fun createFromParcel(source: Parcel): GetStudentLoanAcctStatementResponseModel {
            // A flag of 0 gives null, while a flag of 1 with a count of 0 gives an empty list, so
            // an absent list and an empty one stay distinct.
            val statements = if (source.readInt() != 0) {
                val count = source.readInt()
                ArrayList<LoanAcctStatement>(count).apply {
                    for (i in 0 until count) {
                        add(LoanAcctStatement.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }
            return GetStudentLoanAcctStatementResponseModel(statements)
        }

        override fun newArray(size: Int): Array<GetStudentLoanAcctStatementResponseModel?>
                = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR = Code()
    }

}
