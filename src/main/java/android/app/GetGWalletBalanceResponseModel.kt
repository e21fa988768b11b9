/*
 * Holds the balance body: total accumulated and cashback amounts, a date range, a percent range
 * and the list of BenefitTier entries. Equality and hashing cover all seven fields. Tiers are
 * compared element by element through BenefitTier.equals, in list order.
 */
package android.app

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class GetGWalletBalanceResponseModel(
    @SerializedName("totalAccumAmt")
    val totalAccumAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("totalCashbackAmt")
    val totalCashbackAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("startDate")
    private val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("minPercent")
    val minPercent: Double = 0.0,
    @SerializedName("maxPercent")
    val maxPercent: Double = 0.0,
    @SerializedName("tiers")
    val tiers: List<BenefitTier> = emptyList()
) {
    override fun toString(): String {
        return "GetGWalletBalanceResponseModel(totalAccumAmt=$totalAccumAmt, totalCashbackAmt=$totalCashbackAmt, startDate=$startDate, endDate=$endDate, minPercent=$minPercent, maxPercent=$maxPercent, tiers=$tiers)"
    }

    /**
     * Amounts compare with BigDecimal.equals, so scale matters, and the percents use compareTo.
     * The same tiers in a different order make two models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetGWalletBalanceResponseModel &&
            totalAccumAmt == other.totalAccumAmt &&
            totalCashbackAmt == other.totalCashbackAmt &&
            startDate == other.startDate &&
            endDate == other.endDate &&
            minPercent.compareTo(other.minPercent) == 0 &&
            maxPercent.compareTo(other.maxPercent) == 0 &&
            tiers == other.tiers
    }

    override fun hashCode(): Int {
        var result = totalAccumAmt.hashCode()
        result = result * 31 + totalCashbackAmt.hashCode()
        // The nullable dates hash to 0 when null, and an empty tiers list hashes to 1.
        result = result * 31 + startDate.hashCode()
        result = result * 31 + endDate.hashCode()
        result = result * 31 + minPercent.hashCode()
        result = result * 31 + maxPercent.hashCode()
        result = result * 31 + tiers.hashCode()
        return result
    }
}
