/*
 * Holds one currency's buying and selling rates as doubles. It can be built directly, from an
 * ExchangeRate whose missing values default to "" or 0.0, or from a Parcel. Only the two MCP rates
 * are exposed, rounded through CardCalculator.roundTo. writeToParcel and the private Parcel
 * constructor share one six-field order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MccExchangeRate(
    val currencyCode: String,
    val currencyCodeDesc: String,
    private val buyingMcpRate: Double,
    private val sellingMcpRate: Double,
    private val buyingRate: Double,
    private val sellingRate: Double
) : Parcelable {
    /**
     * A null source rate becomes 0.0, so after conversion a missing rate cannot be told from a
     * real zero.
     */
    constructor(from: ExchangeRate, currencyCode: String) : this(
        currencyCode = currencyCode,
        currencyCodeDesc = from.currencyCodeDesc ?: "",
        buyingMcpRate = from.buyingMcpRate?.toDouble() ?: 0.0,
        sellingMcpRate = from.sellingMcpRate?.toDouble() ?: 0.0,
        buyingRate = from.buyingRate?.toDouble() ?: 0.0,
        sellingRate = from.sellingRate?.toDouble() ?: 0.0
    )

    fun roundBuyingMcpRate(scale: Int): Double {
        // The double goes through its decimal string, so 0.1 becomes exactly 0.1 rather than the
        // long binary expansion that BigDecimal(Double) would hold.
        return CardCalculator.roundTo(BigDecimal(buyingMcpRate.toString()), scale)
    }

    fun roundSellingMcpRate(scale: Int): Double {
        return CardCalculator.roundTo(BigDecimal(sellingMcpRate.toString()), scale)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order of the private Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencyCodeDesc)
        parcel.writeDouble(buyingMcpRate)
        parcel.writeDouble(sellingMcpRate)
        parcel.writeDouble(buyingRate)
        parcel.writeDouble(sellingRate)
    }

    companion object CREATOR : Parcelable.Creator<MccExchangeRate> {
        override fun createFromParcel(parcel: Parcel): MccExchangeRate = MccExchangeRate(parcel)
        override fun newArray(size: Int): Array<MccExchangeRate?> = arrayOfNulls(size)
    }

    /**
     * The `!!` throws if a string reads back as null; writeToParcel only ever writes non-null
     * strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun toString(): String {
        return "MccExchangeRateModel(currencyCode=$currencyCode, currencyCodeDesc=$currencyCodeDesc, buyingMcpRate=$buyingMcpRate, sellingMcpRate=$sellingMcpRate, buyingRate=$buyingRate, sellingRate=$sellingRate)"
    }
}
