/*
 * Holds one student loan account record whose fields are filled from JSON keys given by the
 * @SerializedName annotations, and passes it between Android components as a Parcelable.
 * writeToParcel writes every field in constructor order, and the nested Code creator reads them
 * back in that same order straight into the constructor, so the two lists must always change
 * together. Strings go through writeString, BigDecimal amounts through Java serialization, and
 * nullable Ints and Booleans as Int markers. equals, hashCode and toString each cover all
 * thirty-five fields, private ones included, so two records match only when every value agrees.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every parameter has a default, so callers may pass only what they know; BigDecimal amounts
 * default to ZERO and text fields to null. An explicit null still overrides the default, so
 * readers of any amount must handle null as well as ZERO.
 */
class StudentLoanAccount(
        @SerializedName("loanType") private val loanType: String? = null,
        @SerializedName("compcode") val compcode: String? = null,
        @SerializedName("acctNo") val acctNo: String? = null,
        @SerializedName("interestPayOffAmount") private val interestPayOffAmount: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("principleAmount") val principleAmount: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("interestTotalAmt") val interestTotalAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("totalAmt") val totalAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("totalPayoffAmt") val totalPayoffAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("tranAmtNextDue") private val tranAmtNextDue: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("nextDueDate") val nextDueDate: String? = null,
        @SerializedName("lateChargeAmt") val lateChargeAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("endContactDate") private val endContactDate: String? = null,
        @SerializedName("dueDate") private val dueDate: String? = null,
        @SerializedName("firstPaymentDate") private val firstPaymentDate: String? = null,
        @SerializedName("firstPaymentDateStatus") val firstPaymentDateStatus: String? = null,
        @SerializedName("feeAmt") val feeAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("groupFlag") private val groupFlag: String? = null,
        @SerializedName("accumBillAmt") val accumBillAmt: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("accountRelation") private val accountRelation: String? = null,
        @SerializedName("loanAccStatus") val loanAccStatus: String? = null,
        @SerializedName("totalDisburse") private val totalDisburse: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("totalReturn") private val totalReturn: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("noOfLateBill") val noOfLateBill: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("totalAccumBill") val totalAccumBill: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("academicYear") private val academicYear: String? = null,
        @SerializedName("principle") val principle: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("numberOfPercent") private val numberOfPercent: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("genPaymentFlag") private val genPaymentFlag: String? = null,
        @SerializedName("period") val period: Int? = null,
        @SerializedName("totalPeriod") val totalPeriod: Int? = null,
        @SerializedName("discountPercenPrinciple") private val discountPercenPrinciple: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("discountPrinciple") private val discountPrinciple: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("summaryAmount") val summaryAmount: BigDecimal? = BigDecimal.ZERO,
        @SerializedName("isShowTotalAccumInfo") val isShowTotalAccumInfo: Boolean = false,
        @SerializedName("isShowNextDueInfo") val isShowNextDueInfo: Boolean = false
) : Parcelable {

    // Returns 0 because no field holds a file descriptor or other special object that Parcel would
    // need to track.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the wire format: createFromParcel reads positionally with no
    // field names, so inserting, removing or reordering a line without mirroring it in Code shifts
    // every later value into the wrong parameter.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loanType)
        dest.writeString(compcode)
        dest.writeString(acctNo)
        // writeSerializable keeps a BigDecimal's exact unscaled value and scale, so 12.50 comes
        // back as 12.50 and not 12.5; a null amount is written as a null marker and reads back as
        // null, not as ZERO.
        dest.writeSerializable(interestPayOffAmount)
        dest.writeSerializable(principleAmount)
        dest.writeSerializable(interestTotalAmt)
        dest.writeSerializable(totalAmt)
        dest.writeSerializable(totalPayoffAmt)
        dest.writeSerializable(tranAmtNextDue)
        dest.writeString(nextDueDate)
        dest.writeSerializable(lateChargeAmt)
        dest.writeString(endContactDate)
        dest.writeString(dueDate)
        dest.writeString(firstPaymentDate)
        dest.writeString(firstPaymentDateStatus)
        dest.writeSerializable(feeAmt)
        dest.writeString(groupFlag)
        dest.writeSerializable(accumBillAmt)
        dest.writeString(accountRelation)
        dest.writeString(loanAccStatus)
        dest.writeSerializable(totalDisburse)
        dest.writeSerializable(totalReturn)
        dest.writeSerializable(noOfLateBill)
        dest.writeSerializable(totalAccumBill)
        dest.writeString(academicYear)
        dest.writeSerializable(principle)
        dest.writeSerializable(numberOfPercent)
        dest.writeString(genPaymentFlag)
        // A nullable Int cannot go through writeInt alone, so a presence flag comes first: period
        // = 3 writes 1 then 3, while null writes only 0, and the reader takes the second Int only
        // after seeing a non-zero flag.
        if (period != null) {
            dest.writeInt(1)
            dest.writeInt(period)
        } else {
            dest.writeInt(0)
        }
        // Same flag-then-value layout as period; the reader depends on this pair coming after
        // genPaymentFlag and before discountPercenPrinciple.
        if (totalPeriod != null) {
            dest.writeInt(1)
            dest.writeInt(totalPeriod)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(discountPercenPrinciple)
        dest.writeSerializable(discountPrinciple)
        dest.writeSerializable(summaryAmount)
        // Booleans travel as 1 or 0, and the reader turns any non-zero Int back into true.
        dest.writeInt(if (isShowTotalAccumInfo) 1 else 0)
        dest.writeInt(if (isShowNextDueInfo) 1 else 0)
    }

    // Rebuilds an instance from a Parcel written by writeToParcel; it shares no state and relies
    // only on the read sequence matching the write sequence.
    class Code : Parcelable.Creator<StudentLoanAccount> {
        /**
         * Kotlin evaluates constructor arguments left to right, which is what makes each read land
         * on the parameter in the same position as its write; each readSerializable result is cast
         * to BigDecimal? so a null marker stays null instead of failing the cast.
         */
        override fun createFromParcel(parcel: Parcel): StudentLoanAccount = StudentLoanAccount(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                (parcel.readSerializable() as BigDecimal?),
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        /**
         * Gives Android an array of the requested length filled with nulls, used when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<StudentLoanAccount?> = arrayOfNulls<StudentLoanAccount>(size)
    }

    // Android looks up a static field named exactly CREATOR on Parcelable classes, so the name
    // must not change.
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StudentLoanAccount> = Code()
    }

    // Compares every field, private ones included; BigDecimal equality counts scale, so amounts of
    // 1.0 and 1.00 make two otherwise identical records unequal.
    override fun equals(other: Any?): Boolean {
        fun user(): Boolean {
            // Identity shortcut: the same instance is equal without walking the field list.
            if (this === other) return true
            // The is check also smart-casts other, which is what allows reading its private fields
            // in the comparisons below.
            if (other !is StudentLoanAccount) return false
            // Each != on nullable values is null-safe: two nulls match, and a null against a value
            // does not.
            if (loanType != other.loanType) return false
            if (compcode != other.compcode) return false
            if (acctNo != other.acctNo) return false
            if (interestPayOffAmount != other.interestPayOffAmount) return false
            if (principleAmount != other.principleAmount) return false
            if (interestTotalAmt != other.interestTotalAmt) return false
            if (totalAmt != other.totalAmt) return false
            if (totalPayoffAmt != other.totalPayoffAmt) return false
            if (tranAmtNextDue != other.tranAmtNextDue) return false
            if (nextDueDate != other.nextDueDate) return false
            if (lateChargeAmt != other.lateChargeAmt) return false
            if (endContactDate != other.endContactDate) return false
            if (dueDate != other.dueDate) return false
            if (firstPaymentDate != other.firstPaymentDate) return false
            if (firstPaymentDateStatus != other.firstPaymentDateStatus) return false
            if (feeAmt != other.feeAmt) return false
            if (groupFlag != other.groupFlag) return false
            if (accumBillAmt != other.accumBillAmt) return false
            if (accountRelation != other.accountRelation) return false
            if (loanAccStatus != other.loanAccStatus) return false
            if (totalDisburse != other.totalDisburse) return false
            if (totalReturn != other.totalReturn) return false
            if (noOfLateBill != other.noOfLateBill) return false
            if (totalAccumBill != other.totalAccumBill) return false
            if (academicYear != other.academicYear) return false
            if (principle != other.principle) return false
            if (numberOfPercent != other.numberOfPercent) return false
            if (genPaymentFlag != other.genPaymentFlag) return false
            // period and totalPeriod are boxed Int?, and != compares them by value, so two
            // separately unboxed 3s still match.
            if (period != other.period) return false
            if (totalPeriod != other.totalPeriod) return false
            if (discountPercenPrinciple != other.discountPercenPrinciple) return false
            if (discountPrinciple != other.discountPrinciple) return false
            if (summaryAmount != other.summaryAmount) return false
            if (isShowTotalAccumInfo != other.isShowTotalAccumInfo) return false
            if (isShowNextDueInfo != other.isShowNextDueInfo) return false
            // Reached only when all fields agreed; the first mismatch above returns false without
            // checking the rest.
            return true
        }
        // The local function lets every early return above exit only the comparison, with its
        // result handed back here.
        return user()
    }

    // Folds each field's hash into a running total multiplied by 31, over the same fields equals
    // checks, so equal records always get equal hashes; null fields add 0. For example, loanType
    // null gives 0, then compcode "A" (hash 65) gives 0 * 31 + 65 = 65.
    override fun hashCode(): Int {
        // Int arithmetic here wraps silently on overflow, which is expected for a hash and keeps
        // the result deterministic.
        var result = loanType?.hashCode() ?: 0
        result = result * 31 + (compcode?.hashCode() ?: 0)
        result = result * 31 + (acctNo?.hashCode() ?: 0)
        // BigDecimal hashCode also depends on scale, matching its equals, so 1.0 and 1.00 hash
        // differently just as they compare unequal.
        result = result * 31 + (interestPayOffAmount?.hashCode() ?: 0)
        result = result * 31 + (principleAmount?.hashCode() ?: 0)
        result = result * 31 + (interestTotalAmt?.hashCode() ?: 0)
        result = result * 31 + (totalAmt?.hashCode() ?: 0)
        result = result * 31 + (totalPayoffAmt?.hashCode() ?: 0)
        result = result * 31 + (tranAmtNextDue?.hashCode() ?: 0)
        result = result * 31 + (nextDueDate?.hashCode() ?: 0)
        result = result * 31 + (lateChargeAmt?.hashCode() ?: 0)
        result = result * 31 + (endContactDate?.hashCode() ?: 0)
        result = result * 31 + (dueDate?.hashCode() ?: 0)
        result = result * 31 + (firstPaymentDate?.hashCode() ?: 0)
        result = result * 31 + (firstPaymentDateStatus?.hashCode() ?: 0)
        result = result * 31 + (feeAmt?.hashCode() ?: 0)
        result = result * 31 + (groupFlag?.hashCode() ?: 0)
        result = result * 31 + (accumBillAmt?.hashCode() ?: 0)
        result = result * 31 + (accountRelation?.hashCode() ?: 0)
        result = result * 31 + (loanAccStatus?.hashCode() ?: 0)
        result = result * 31 + (totalDisburse?.hashCode() ?: 0)
        result = result * 31 + (totalReturn?.hashCode() ?: 0)
        result = result * 31 + (noOfLateBill?.hashCode() ?: 0)
        result = result * 31 + (totalAccumBill?.hashCode() ?: 0)
        result = result * 31 + (academicYear?.hashCode() ?: 0)
        result = result * 31 + (principle?.hashCode() ?: 0)
        result = result * 31 + (numberOfPercent?.hashCode() ?: 0)
        result = result * 31 + (genPaymentFlag?.hashCode() ?: 0)
        // Int? hashes to its own value, so period = 3 adds exactly 3 after the multiply.
        result = result * 31 + (period?.hashCode() ?: 0)
        result = result * 31 + (totalPeriod?.hashCode() ?: 0)
        result = result * 31 + (discountPercenPrinciple?.hashCode() ?: 0)
        result = result * 31 + (discountPrinciple?.hashCode() ?: 0)
        result = result * 31 + (summaryAmount?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false, the same encoding writeToParcel uses.
        result = result * 31 + (if (isShowTotalAccumInfo) 1 else 0)
        result = result * 31 + (if (isShowNextDueInfo) 1 else 0)
        return result
    }

    // Builds one name=value entry per field, private amounts and account fields included, so the
    // output exposes the full record wherever it is logged.
    override fun toString(): String {

        fun user(): String {
            val result: MutableList<String> = mutableListOf()
            // String concatenation prints a null field as the text null, so missing values stay
            // visible rather than being dropped.
            result += "loanType=" + loanType
            result += "compcode=" + compcode
            result += "acctNo=" + acctNo
            result += "interestPayOffAmount=" + interestPayOffAmount
            result += "principleAmount=" + principleAmount
            result += "interestTotalAmt=" + interestTotalAmt
            result += "totalAmt=" + totalAmt
            result += "totalPayoffAmt=" + totalPayoffAmt
            result += "tranAmtNextDue=" + tranAmtNextDue
            result += "nextDueDate=" + nextDueDate
            result += "lateChargeAmt=" + lateChargeAmt
            result += "endContactDate=" + endContactDate
            result += "dueDate=" + dueDate
            result += "firstPaymentDate=" + firstPaymentDate
            result += "firstPaymentDateStatus=" + firstPaymentDateStatus
            result += "feeAmt=" + feeAmt
            result += "groupFlag=" + groupFlag
            result += "accumBillAmt=" + accumBillAmt
            result += "accountRelation=" + accountRelation
            result += "loanAccStatus=" + loanAccStatus
            result += "totalDisburse=" + totalDisburse
            result += "totalReturn=" + totalReturn
            result += "noOfLateBill=" + noOfLateBill
            result += "totalAccumBill=" + totalAccumBill
            result += "academicYear=" + academicYear
            result += "principle=" + principle
            result += "numberOfPercent=" + numberOfPercent
            result += "genPaymentFlag=" + genPaymentFlag
            result += "period=" + period
            result += "totalPeriod=" + totalPeriod
            result += "discountPercenPrinciple=" + discountPercenPrinciple
            result += "discountPrinciple=" + discountPrinciple
            result += "summaryAmount=" + summaryAmount
            result += "isShowTotalAccumInfo=" + isShowTotalAccumInfo
            result += "isShowNextDueInfo=" + isShowNextDueInfo
            // joinToString uses its default ", " separator, giving output such as
            // StudentLoanAccount(loanType=null, compcode=X, acctNo=..., isShowNextDueInfo=false).
            return result.joinToString(prefix = "StudentLoanAccount(", postfix = ")")
        }
        // The local function only builds the string; calling it here returns that text as the
        // result of toString.
        return user()
    }
}
