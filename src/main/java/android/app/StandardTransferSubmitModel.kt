/*
 * Carries the fields of a submitted standard transfer as 26 nullable values and moves them between
 * Android components as a Parcelable. An instance is built either directly or by copying each
 * field of a StandardTransferSubmitResponseModel. writeToParcel and CREATOR.createFromParcel must
 * visit the fields in the same order, because the parcel stores values by position with no names.
 * equals and hashCode both cover every field, so two instances holding the same values are
 * interchangeable as map or set keys. Every field is a private val, so an instance never changes
 * after construction, and reads go through a handful of getters and one check on securityMethod.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

@SuppressLint("ParcelCreator")
class StandardTransferSubmitModel(
	@Nullable
	private val fromAccount: String?,
	@Nullable
	private val fromAccountDisplay: String?,
	@Nullable
	private val fromAccountBalance: String?,
	@Nullable
	private val fromAccountName: String?,
	@Nullable
	private val fromAccountCurrencyCode: String?,
	@Nullable
	private val fromAccountType: String?,
	@Nullable
	private val toAccount: String?,
	@Nullable
	private val toAccountDisplay: String?,
	@Nullable
	private val toAccountBalance: String?,
	@Nullable
	private val toAccountName: String?,
	@Nullable
	private val toAccountCurrencyCode: String?,
	@Nullable
	private val toAccountType: String?,
	@Nullable
	private val amount: String?,
	@Nullable
	private val fee: String?,
	@Nullable
	private val totalAmount: String?,
	@Nullable
	private val mccAmount: String?,
	@Nullable
	private val exchangeRate: String?,
	@Nullable
	private val transferType: String?,
	@Nullable
	private val retrivalRefNo: String?,
	@Nullable
	private val isTransactionDuplicate: Boolean?,
	@Nullable
	private val lastTransactionDateTimeIsDuplicate: String?,
	@Nullable
	private val securityMethod: String?,
	@Nullable
	private val toCardNo: String?,
	@Nullable
	private val toCardType: String?,
	@Nullable
	private val toCardTypeDisplay: String?,
	@Nullable
	private val toCardBalance: String?
) : Parcelable {
	/**
	 * Copies the response model into the primary constructor field by field, by position. Most
	 * neighbouring parameters are String?, so swapping two lines here would still compile and
	 * would silently put values in the wrong fields.
	 */
	constructor(@NotNull standardTransferSubmitResponseModel: StandardTransferSubmitResponseModel) : this(
		standardTransferSubmitResponseModel.fromAccount,
		standardTransferSubmitResponseModel.fromAccountDisplay,
		standardTransferSubmitResponseModel.fromAccountBalance,
		standardTransferSubmitResponseModel.fromAccountName,
		standardTransferSubmitResponseModel.fromAccountCurrencyCode,
		standardTransferSubmitResponseModel.fromAccountType,
		standardTransferSubmitResponseModel.toAccount,
		standardTransferSubmitResponseModel.toAccountDisplay,
		standardTransferSubmitResponseModel.toAccountBalance,
		standardTransferSubmitResponseModel.toAccountName,
		standardTransferSubmitResponseModel.toAccountCurrencyCode,
		standardTransferSubmitResponseModel.toAccountType,
		standardTransferSubmitResponseModel.amount,
		standardTransferSubmitResponseModel.fee,
		standardTransferSubmitResponseModel.totalAmount,
		standardTransferSubmitResponseModel.mccAmount,
		standardTransferSubmitResponseModel.exchangeRate,
		standardTransferSubmitResponseModel.transferType,
		standardTransferSubmitResponseModel.retrivalRefNo,
		standardTransferSubmitResponseModel.isTransactionDuplicate,
		standardTransferSubmitResponseModel.lastTransactionDateTimeIsDuplicate,
		standardTransferSubmitResponseModel.securityMethod,
		standardTransferSubmitResponseModel.toCardNo,
		standardTransferSubmitResponseModel.toCardType,
		standardTransferSubmitResponseModel.toCardTypeDisplay,
		standardTransferSubmitResponseModel.toCardBalance
	)

	/**
	 * Getters exist for only part of the fields. The rest, such as the display names, balances and
	 * duplicate details, leave the object only through toString, equals, hashCode and the parcel.
	 */
	fun getFromAccount() = fromAccount

	fun getFromAccountCurrencyCode() = fromAccountCurrencyCode

	fun getFromAccountType() = fromAccountType

	fun getToAccount() = toAccount

	fun getToAccountCurrencyCode() = toAccountCurrencyCode

	fun getToAccountType() = toAccountType

	fun getAmount() = amount

	fun getFee() = fee

	fun getMccAmount() = mccAmount

	fun getExchangeRate() = exchangeRate

	fun getTransferType() = transferType

	fun getRetrivalRefNo() = retrivalRefNo

	fun getSecurityMethod() = securityMethod

	/**
	 * True only when securityMethod is exactly the one-letter string F. A null or any other value,
	 * including a lowercase f, gives false.
	 */
	fun isSecurityMethodF() = securityMethod == "F"

	fun getToCardNo() = toCardNo

	fun getToCardType() = toCardType

	/**
	 * Lists all 26 fields in declaration order, with a null printed as the word null.
	 */
	override fun toString() = "StandardTransferSubmitModel(" +
		"fromAccount=$fromAccount, " +
		"fromAccountDisplay=$fromAccountDisplay, " +
		"fromAccountBalance=$fromAccountBalance, " +
		"fromAccountName=$fromAccountName, " +
		"fromAccountCurrencyCode=$fromAccountCurrencyCode, " +
		"fromAccountType=$fromAccountType, " +
		"toAccount=$toAccount, " +
		"toAccountDisplay=$toAccountDisplay, " +
		"toAccountBalance=$toAccountBalance, " +
		"toAccountName=$toAccountName, " +
		"toAccountCurrencyCode=$toAccountCurrencyCode, " +
		"toAccountType=$toAccountType, " +
		"amount=$amount, " +
		"fee=$fee, " +
		"totalAmount=$totalAmount, " +
		"mccAmount=$mccAmount, " +
		"exchangeRate=$exchangeRate, " +
		"transferType=$transferType, " +
		"retrivalRefNo=$retrivalRefNo, " +
		"isTransactionDuplicate=$isTransactionDuplicate, " +
		"lastTransactionDateTimeIsDuplicate=$lastTransactionDateTimeIsDuplicate, " +
		"securityMethod=$securityMethod, " +
		"toCardNo=$toCardNo, " +
		"toCardType=$toCardType, " +
		"toCardTypeDisplay=$toCardTypeDisplay, " +
		"toCardBalance=$toCardBalance)"

	/**
	 * Folds the fields in declaration order with the multiply-by-31 scheme, a null counting as 0,
	 * and Int overflow simply wraps. For example, if only fromAccount is set, with hash h, each of
	 * the 25 later steps multiplies by 31 and adds 0. The result is h times 31 to the 25th power,
	 * wrapped to 32 bits. It reads the same fields as equals, which keeps equal objects at equal
	 * hashes.
	 */
	override fun hashCode(): Int {
		var result = fromAccount?.hashCode() ?: 0
		result = 31 * result + (fromAccountDisplay?.hashCode() ?: 0)
		result = 31 * result + (fromAccountBalance?.hashCode() ?: 0)
		result = 31 * result + (fromAccountName?.hashCode() ?: 0)
		result = 31 * result + (fromAccountCurrencyCode?.hashCode() ?: 0)
		result = 31 * result + (fromAccountType?.hashCode() ?: 0)
		result = 31 * result + (toAccount?.hashCode() ?: 0)
		result = 31 * result + (toAccountDisplay?.hashCode() ?: 0)
		result = 31 * result + (toAccountBalance?.hashCode() ?: 0)
		result = 31 * result + (toAccountName?.hashCode() ?: 0)
		result = 31 * result + (toAccountCurrencyCode?.hashCode() ?: 0)
		result = 31 * result + (toAccountType?.hashCode() ?: 0)
		result = 31 * result + (amount?.hashCode() ?: 0)
		result = 31 * result + (fee?.hashCode() ?: 0)
		result = 31 * result + (totalAmount?.hashCode() ?: 0)
		result = 31 * result + (mccAmount?.hashCode() ?: 0)
		result = 31 * result + (exchangeRate?.hashCode() ?: 0)
		result = 31 * result + (transferType?.hashCode() ?: 0)
		result = 31 * result + (retrivalRefNo?.hashCode() ?: 0)
		result = 31 * result + (isTransactionDuplicate?.hashCode() ?: 0)
		result = 31 * result + (lastTransactionDateTimeIsDuplicate?.hashCode() ?: 0)
		result = 31 * result + (securityMethod?.hashCode() ?: 0)
		result = 31 * result + (toCardNo?.hashCode() ?: 0)
		result = 31 * result + (toCardType?.hashCode() ?: 0)
		result = 31 * result + (toCardTypeDisplay?.hashCode() ?: 0)
		result = 31 * result + (toCardBalance?.hashCode() ?: 0)
		return result
	}

	/**
	 * Equality is by value across all 26 fields. The != comparison treats nullable fields
	 * structurally, so two nulls match and a null never matches a value. The identity check only
	 * short-circuits comparing an object with itself.
	 */
	override fun equals(@Nullable other: Any?): Boolean {
		if (this === other) return true

		// This rejects null and every other type, and it smart-casts other so that its private
		// fields can be read below.
		if (other !is StandardTransferSubmitModel) return false

		if (fromAccount != other.fromAccount) return false
		if (fromAccountDisplay != other.fromAccountDisplay) return false
		if (fromAccountBalance != other.fromAccountBalance) return false
		if (fromAccountName != other.fromAccountName) return false
		if (fromAccountCurrencyCode != other.fromAccountCurrencyCode) return false
		if (fromAccountType != other.fromAccountType) return false
		if (toAccount != other.toAccount) return false
		if (toAccountDisplay != other.toAccountDisplay) return false
		if (toAccountBalance != other.toAccountBalance) return false
		if (toAccountName != other.toAccountName) return false
		if (toAccountCurrencyCode != other.toAccountCurrencyCode) return false
		if (toAccountType != other.toAccountType) return false
		if (amount != other.amount) return false
		if (fee != other.fee) return false
		if (totalAmount != other.totalAmount) return false
		if (mccAmount != other.mccAmount) return false
		if (exchangeRate != other.exchangeRate) return false
		if (transferType != other.transferType) return false
		if (retrivalRefNo != other.retrivalRefNo) return false
		if (isTransactionDuplicate != other.isTransactionDuplicate) return false
		if (lastTransactionDateTimeIsDuplicate != other.lastTransactionDateTimeIsDuplicate) return false
		if (securityMethod != other.securityMethod) return false
		if (toCardNo != other.toCardNo) return false
		if (toCardType != other.toCardType) return false
		if (toCardTypeDisplay != other.toCardTypeDisplay) return false
		if (toCardBalance != other.toCardBalance) return false

		return true
	}

	/**
	 * Returns 0 because no file descriptors or other special objects are written into the parcel.
	 */
	override fun describeContents() = 0

	/**
	 * Writes 19 strings, then the duplicate flag, then 6 more strings. createFromParcel reads in
	 * exactly this order, so adding, removing or reordering a field means changing both together;
	 * otherwise every later value lands in the wrong field. writeString accepts null and the
	 * matching readString returns it, so the nullable strings need no extra marker.
	 */
	override fun writeToParcel(@NotNull dest: Parcel, flags: Int) {
		dest.writeString(fromAccount)
		dest.writeString(fromAccountDisplay)
		dest.writeString(fromAccountBalance)
		dest.writeString(fromAccountName)
		dest.writeString(fromAccountCurrencyCode)
		dest.writeString(fromAccountType)
		dest.writeString(toAccount)
		dest.writeString(toAccountDisplay)
		dest.writeString(toAccountBalance)
		dest.writeString(toAccountName)
		dest.writeString(toAccountCurrencyCode)
		dest.writeString(toAccountType)
		dest.writeString(amount)
		dest.writeString(fee)
		dest.writeString(totalAmount)
		dest.writeString(mccAmount)
		dest.writeString(exchangeRate)
		dest.writeString(transferType)
		dest.writeString(retrivalRefNo)
		// A present flag, then the value only when the flag is 1
		if (isTransactionDuplicate != null) {
			dest.writeInt(1)
			dest.writeInt(if (isTransactionDuplicate) 1 else 0)
		} else {
			// A null writes only this single 0, so the reader must not consume a second int in
			// that case.
			dest.writeInt(0)
		}
		dest.writeString(lastTransactionDateTimeIsDuplicate)
		dest.writeString(securityMethod)
		dest.writeString(toCardNo)
		dest.writeString(toCardType)
		dest.writeString(toCardTypeDisplay)
		dest.writeString(toCardBalance)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StandardTransferSubmitModel>
			= object : Parcelable.Creator<StandardTransferSubmitModel> {
				// Reads in the same order that writeToParcel wrote, and Kotlin evaluates
				// constructor arguments left to right, which keeps each read lined up with its
				// field. For the duplicate flag, a first int of 0 yields null with no further
				// read. A 1 is followed by a read of the value, where any nonzero int becomes
				// true, so a parcel holding 1 then 0 gives false.
				@NotNull
				override fun createFromParcel(@NotNull source: Parcel): StandardTransferSubmitModel {
					return StandardTransferSubmitModel(
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						if (source.readInt() == 0) null
						else (source.readInt() != 0),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString(),
						source.readString()
					)
				}

				// Returns an array of the requested size with every slot null, for the parcel
				// framework to fill.
				@NotNull
				override fun newArray(size: Int): Array<StandardTransferSubmitModel?>
					= arrayOfNulls(size)
			}
	}
}
