/*
 * Models one loan account statement line. It is read from JSON through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, because a Parcel is read back by position. CREATOR
 * lets the platform rebuild instances through that constructor. Equality, hashing and toString
 * cover all eleven fields, including the private ones.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class LoanAcctStatement(
  @SerializedName(value = "tranType") val tranType: String? = null,
  @SerializedName(value = "tranCode") val tranCode: String? = null,
  @SerializedName(value = "tranDescTh") val tranDescTh: String? = null,
  @SerializedName(value = "tranDescEn") val tranDescEn: String? = null,
  @SerializedName(value = "tranDate") private val tranDate: String? = null,
  @SerializedName(value = "tranDateTime") val tranDateTime: String? = null,
  @SerializedName(value = "tranAmount") val tranAmount: BigDecimal = BigDecimal.ZERO,
  @SerializedName(value = "intPayOf") private val intPayOf: BigDecimal = BigDecimal.ZERO,
  @SerializedName(value = "lateChargeAmt") private val lateChargeAmt: BigDecimal = BigDecimal.ZERO,
  @SerializedName(value = "feeAmt") private val feeAmt: Int? = null,
  @SerializedName(value = "interestAmt") private val interestAmt: BigDecimal = BigDecimal.ZERO
) : Parcelable {

  /**
   * Reads values in the order writeToParcel writes them, so adding or moving a field means
   * changing both places together.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readSerializable() as BigDecimal,
    parcel.readSerializable() as BigDecimal,
    parcel.readSerializable() as BigDecimal,
    if (parcel.readInt() != 0) parcel.readInt() else null,
    parcel.readSerializable() as BigDecimal
  ) {
  }

  /**
   * Returns 0 because nothing written holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(tranType)
    parcel.writeString(tranCode)
    parcel.writeString(tranDescTh)
    parcel.writeString(tranDescEn)
    parcel.writeString(tranDate)
    parcel.writeString(tranDateTime)
    parcel.writeSerializable(tranAmount)
    parcel.writeSerializable(intPayOf)
    parcel.writeSerializable(lateChargeAmt)
    // When feeAmt is set it writes 1 and then the value, so 25 becomes the ints 1, 25; a null
    // writes only 0.
    parcel.writeInt(if (feeAmt != null) 1 else 0)
    if (feeAmt != null) {
      parcel.writeInt(feeAmt!!)
    }
    parcel.writeSerializable(interestAmt)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanAcctStatement) return false
    if (tranType != other.tranType) return false
    if (tranCode != other.tranCode) return false
    if (tranDescTh != other.tranDescTh) return false
    if (tranDescEn != other.tranDescEn) return false
    if (tranDate != other.tranDate) return false
    if (tranDateTime != other.tranDateTime) return false
    // BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make two statements
    // unequal.
    if (tranAmount != other.tranAmount) return false
    if (intPayOf != other.intPayOf) return false
    if (lateChargeAmt != other.lateChargeAmt) return false
    if (feeAmt != other.feeAmt) return false
    if (interestAmt != other.interestAmt) return false

    return true
  }

  /**
   * Starts from the first field's hash, then for each later field multiplies by 31 and adds that
   * field's hash, with a null adding 0.
   */
  override fun hashCode(): Int {
    var result = tranType?.hashCode() ?: 0
    result = 31 * result + (tranCode?.hashCode() ?: 0)
    result = 31 * result + (tranDescTh?.hashCode() ?: 0)
    result = 31 * result + (tranDescEn?.hashCode() ?: 0)
    result = 31 * result + (tranDate?.hashCode() ?: 0)
    result = 31 * result + (tranDateTime?.hashCode() ?: 0)
    result = 31 * result + tranAmount.hashCode()
    result = 31 * result + intPayOf.hashCode()
    result = 31 * result + lateChargeAmt.hashCode()
    result = 31 * result + (feeAmt?.hashCode() ?: 0)
    result = 31 * result + interestAmt.hashCode()
    return result
  }

  /**
   * The output is labelled LoanAcctStatementModel rather than with the class name.
   */
  override fun toString(): String {
    return "LoanAcctStatementModel(tranType=$tranType, tranCode=$tranCode, tranDescTh=$tranDescTh, tranDescEn=$tranDescEn, tranDate=$tranDate, tranDateTime=$tranDateTime, tranAmount=$tranAmount, intPayOf=$intPayOf, lateChargeAmt=$lateChargeAmt, feeAmt=$feeAmt, interestAmt=$interestAmt)"
  }

  /**
   * Named CREATOR so Android finds it as the static field it uses to unparcel. newArray only
   * allocates a null-filled array of the given size.
   */
  companion object CREATOR : Parcelable.Creator<LoanAcctStatement> {
    override fun createFromParcel(parcel: Parcel): LoanAcctStatement {
      return LoanAcctStatement(parcel)
    }

    override fun newArray(size: Int): Array<LoanAcctStatement?> {
      return arrayOfNulls(size)
    }
  }

}
