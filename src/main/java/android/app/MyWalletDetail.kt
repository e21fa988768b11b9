/*
 * Carries one wallet account as strings plus an optional ParcelableAnyIdModel. It can be built
 * from SourceOfFundData or read back from a Parcel. The SourceOfFundData constructor turns every
 * null string into "" and keeps only the first anyIdList entry. writeToParcel writes fifteen
 * strings, then a presence marker with the nested model, then two more strings. The private Parcel
 * constructor reads in exactly that order, so adding or moving a field means changing both places.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The suppression silences the Parcelable creator lint check; the creator is the companion object
 * named CREATOR below.
 */
@SuppressLint("ParcelCreator")
data class MyWalletDetail(
    private val acctCountry: String,
    private val bankCd: String,
    private val acctType: String,
    private val curCode: String,
    private val acctStateProv: String,
    val acctId: String,
    private val primaryCif: String,
    private val outsBal: String,
    private val acctName: String,
    private val taxId: String,
    private val acctStatus: String,
    private val avblAmt: String,
    val displayName: String,
    private val ownerBr: String,
    private val ledgerAmt: String,
    val anyIdList: ParcelableAnyIdModel?,
    val acctIdDisplay: String,
    private val walletStatus: String
) : Parcelable {
    /**
     * Field names differ from the source, such as bankCode to bankCd and outstandingBalance to
     * outsBal, so a renamed source property must be remapped here.
     */
    constructor(from: SourceOfFundData) : this(
        acctCountry = from.acctCountry ?: "",
        bankCd = from.bankCode ?: "",
        acctType = from.acctType ?: "",
        curCode = from.curCode ?: "",
        acctStateProv = from.acctStateProv ?: "",
        acctId = from.acctId ?: "",
        primaryCif = from.primaryCif ?: "",
        outsBal = from.outstandingBalance ?: "",
        acctName = from.acctName ?: "",
        taxId = from.taxId ?: "",
        acctStatus = from.acctStatus ?: "",
        avblAmt = from.availableAmount ?: "",
        displayName = from.displayName ?: "",
        ownerBr = from.ownerBranch ?: "",
        ledgerAmt = from.ledgerAmount ?: "",
        // Always wrapped, even when the source list is missing or empty
        anyIdList = ParcelableAnyIdModel(model = from.anyIdList?.firstOrNull()),
        acctIdDisplay = from.acctIdDisplay ?: "",
        walletStatus = from.walletStatus ?: ""
    )

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "MyWalletDetailModel(acctCountry=$acctCountry, bankCd=$bankCd, acctType=$acctType, curCode=$curCode, acctStateProv=$acctStateProv, acctId=$acctId, primaryCif=$primaryCif, outsBal=$outsBal, acctName=$acctName, taxId=$taxId, acctStatus=$acctStatus, avblAmt=$avblAmt, displayName=$displayName, ownerBr=$ownerBr, ledgerAmt=$ledgerAmt, anyIdList=$anyIdList, acctIdDisplay=$acctIdDisplay, walletStatus=$walletStatus)"
    }

    /**
     * Strings are written in constructor order except around anyIdList, which sits between
     * ledgerAmt and acctIdDisplay both here and in the reading constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acctCountry)
        parcel.writeString(bankCd)
        parcel.writeString(acctType)
        parcel.writeString(curCode)
        parcel.writeString(acctStateProv)
        parcel.writeString(acctId)
        parcel.writeString(primaryCif)
        parcel.writeString(outsBal)
        parcel.writeString(acctName)
        parcel.writeString(taxId)
        parcel.writeString(acctStatus)
        parcel.writeString(avblAmt)
        parcel.writeString(displayName)
        parcel.writeString(ownerBr)
        parcel.writeString(ledgerAmt)
        // The 1/0 marker tells the reader whether a ParcelableAnyIdModel follows. The reading constructor
        // checks it before calling ParcelableAnyIdModel.CREATOR.
        if (anyIdList != null) {
            parcel.writeInt(1)
            // The nested model is written inline into the same parcel with flags 0, so its own
            // write order must match what its CREATOR reads.
            anyIdList.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(acctIdDisplay)
        parcel.writeString(walletStatus)
    }

    /**
     * createFromParcel delegates to the private constructor, which consumes the parcel in write
     * order.
     */
    companion object CREATOR : Parcelable.Creator<MyWalletDetail> {
        override fun createFromParcel(parcel: Parcel): MyWalletDetail = MyWalletDetail(parcel)
        override fun newArray(size: Int): Array<MyWalletDetail?> = arrayOfNulls(size)
    }

    /**
     * Each `!!` throws if a string reads back as null; a parcel made by writeToParcel holds only
     * non-null strings. The anyIdList slot reads the marker int first and calls the nested CREATOR
     * only when it is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) ParcelableAnyIdModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readString()!!
    )
}
