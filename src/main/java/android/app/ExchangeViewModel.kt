/*
 * Holds both sides of a money movement between accounts, with each side's account, type, balance,
 * balance label resource, currency and exchange rate, and passes that state between Android
 * components as a Parcelable. The companion factories build it from a TransferResult either in the
 * given direction or with the sides exchanged. swapFromAndTo flips an existing instance in place.
 * buildTransfer turns the current state plus amounts supplied by the caller into a
 * StandardTransferSubmitRequestModel. The parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.valdenia.customer.qr.R

/**
 * When fromAccount is omitted, AppSession.getAccountId() is evaluated anew on each construction.
 * Both currency sides start as THB with a rate of 0.0.
 */
data class ExchangeViewModel(
    private var fromAccount: String = AppSession.getAccountId(),
    private var fromAccountType: String = "",
    var fromBalance: String = "",
    var fromBalanceTitle: Int = R.string.mcc_submit_acct_balance,
    var fromCurrencyCode: String = "THB",
    var fromCurrencyCodeDesc: String = "Thai Baht",
    var fromExchangeRate: Double = 0.0,
    private var fromAmount: String = "",
    var toAccount: String = "",
    private var toAccountType: String = "",
    var toBalance: String = "",
    var toBalanceTitle: Int = R.string.mcc_submit_bag_balance,
    var toCurrencyCode: String = "THB",
    var toCurrencyCodeDesc: String = "Thai Baht",
    var toExchangeRate: Double = 0.0,
    private var toAmount: String = "",
    var exchangeFrom: String = "THB",
    var exchangeTo: String = "Thai Baht",
    private var transferType: String = "transfer",
    private var toCardNo: String = "",
    private var toCardType: String = ""
) : Parcelable {

    /**
     * Exchanges every account, type, balance, label, currency and rate pair. It leaves
     * exchangeFrom, exchangeTo, transferType and the card fields untouched.
     */
    fun swapFromAndTo() {
        // The receiver of also captures the old toAccount before the lambda overwrites it. For
        // example, with from "A" and to "B", toAccount becomes "A" and then fromAccount gets the
        // captured "B".
        fromAccount = toAccount.also { toAccount = fromAccount }
        fromAccountType = toAccountType.also { toAccountType = fromAccountType }
        fromBalance = toBalance.also { toBalance = fromBalance }
        fromBalanceTitle = toBalanceTitle.also { toBalanceTitle = fromBalanceTitle }
        fromCurrencyCode = toCurrencyCode.also { toCurrencyCode = fromCurrencyCode }
        fromCurrencyCodeDesc = toCurrencyCodeDesc.also { toCurrencyCodeDesc = fromCurrencyCodeDesc }
        fromExchangeRate = toExchangeRate.also { toExchangeRate = fromExchangeRate }
        // Amounts are reset instead of swapped: the new source amount is empty and the destination
        // amount is "0".
        fromAmount = ""
        toAmount = "0"
    }

    /**
     * Reads 21 values in writeToParcel's order. Each !! throws NullPointerException if a string
     * slot was read back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Any field added, removed or reordered here needs the same change in the parcel constructor,
     * or later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromAccount)
        parcel.writeString(fromAccountType)
        parcel.writeString(fromBalance)
        parcel.writeInt(fromBalanceTitle)
        parcel.writeString(fromCurrencyCode)
        parcel.writeString(fromCurrencyCodeDesc)
        parcel.writeDouble(fromExchangeRate)
        parcel.writeString(fromAmount)
        parcel.writeString(toAccount)
        parcel.writeString(toAccountType)
        parcel.writeString(toBalance)
        parcel.writeInt(toBalanceTitle)
        parcel.writeString(toCurrencyCode)
        parcel.writeString(toCurrencyCodeDesc)
        parcel.writeDouble(toExchangeRate)
        parcel.writeString(toAmount)
        parcel.writeString(exchangeFrom)
        parcel.writeString(exchangeTo)
        parcel.writeString(transferType)
        parcel.writeString(toCardNo)
        parcel.writeString(toCardType)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeViewModel> {
            override fun createFromParcel(parcel: Parcel): ExchangeViewModel {
                return ExchangeViewModel(parcel)
            }

            override fun newArray(size: Int): Array<ExchangeViewModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies account, type and balance per side unchanged. A missing account or type becomes
         * empty and a missing balance becomes "0.00"; every other field keeps its default.
         */
        fun createForward(profile: TransferResult): ExchangeViewModel {
            return ExchangeViewModel(
                fromAccount = profile.fromAccount ?: "",
                fromAccountType = profile.fromAccountType ?: "",
                fromBalance = profile.fromAccountBalance ?: "0.00",
                toAccount = profile.toAccount ?: "",
                toAccountType = profile.toAccountType ?: "",
                toBalance = profile.toAccountBalance ?: "0.00"
            )
        }

        /**
         * Mirrors createForward, so the profile's destination side becomes the source.
         */
        fun createReverse(profile: TransferResult): ExchangeViewModel {
            return ExchangeViewModel(
                fromAccount = profile.toAccount ?: "",
                fromAccountType = profile.toAccountType ?: "",
                fromBalance = profile.toAccountBalance ?: "0.00",
                toAccount = profile.fromAccount ?: "",
                toAccountType = profile.fromAccountType ?: "",
                toBalance = profile.fromAccountBalance ?: "0.00"
            )
        }
    }

    /**
     * Only amount and mccAmount come from the caller. The arguments are positional, so their order
     * must match StandardTransferSubmitRequestModel's parameter order.
     */
    fun buildTransfer(
        amount: String,
        mccAmount: String
    ): StandardTransferSubmitRequestModel {
        return StandardTransferSubmitRequestModel(
            fromAccount,
            fromAccountType,
            toAccount,
            toAccountType,
            amount,
            fromCurrencyCode,
            toCurrencyCode,
            mccAmount,
            transferType,
            toCardNo,
            toCardType
        )
    }

}
