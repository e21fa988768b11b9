/*
 * Holds one tier of a wallet benefit, filled by Gson from the JSON keys in the SerializedName
 * annotations, and defines its own value semantics. toString, equals and hashCode all cover the
 * same thirteen fields, including the five private ones that nothing outside the class can read.
 * Two tiers are equal only when every field matches. GetGWalletBalanceResponseModel keeps a list
 * of these, and its own equals and hashCode depend on these methods.
 */
package android.app

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class BenefitTier(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("startDate")
    private val startDate: String? = null,
    @SerializedName("endDate")
    private val endDate: String? = null,
    @SerializedName("currentEnrolledCount")
    val currentEnrolledCount: Int? = null,
    @SerializedName("maxEnrolledCountDisplay")
    val maxEnrolledCountDisplay: String? = null,
    @SerializedName("minAccumAmt")
    val minAccumAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("maxAccumAmt")
    val maxAccumAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("minCashbackAmt")
    private val minCashbackAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("maxCashbackAmt")
    private val maxCashbackAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("percent")
    val percent: Double = 0.0,
    @SerializedName("accumAmt")
    private val accumAmt: BigDecimal = BigDecimal.ZERO,
    @SerializedName("cashbackAmt")
    val cashbackAmt: BigDecimal = BigDecimal.ZERO
) {
    override fun toString(): String {
        return "BenefitTier(name=$name, state=$state, startDate=$startDate, endDate=$endDate, currentEnrolledCount=$currentEnrolledCount, maxEnrolledCountDisplay=$maxEnrolledCountDisplay, minAccumAmt=$minAccumAmt, maxAccumAmt=$maxAccumAmt, minCashbackAmt=$minCashbackAmt, maxCashbackAmt=$maxCashbackAmt, percent=$percent, accumAmt=$accumAmt, cashbackAmt=$cashbackAmt)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // BigDecimal == calls equals, which also compares scale, so an amount of 1.0 does not
        // equal 1.00. The nullable strings and the nullable count compare as equal when both are
        // null.
        return other is BenefitTier &&
            name == other.name &&
            state == other.state &&
            startDate == other.startDate &&
            endDate == other.endDate &&
            currentEnrolledCount == other.currentEnrolledCount &&
            maxEnrolledCountDisplay == other.maxEnrolledCountDisplay &&
            minAccumAmt == other.minAccumAmt &&
            maxAccumAmt == other.maxAccumAmt &&
            minCashbackAmt == other.minCashbackAmt &&
            maxCashbackAmt == other.maxCashbackAmt &&
            percent.compareTo(other.percent) == 0 &&
            accumAmt == other.accumAmt &&
            cashbackAmt == other.cashbackAmt
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value yields 0 for null, so a tier whose String and Int
        // fields are all null still hashes without throwing. The fields are folded in the same
        // order that equals checks them.
        var result = name.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + startDate.hashCode()
        result = result * 31 + endDate.hashCode()
        result = result * 31 + currentEnrolledCount.hashCode()
        result = result * 31 + maxEnrolledCountDisplay.hashCode()
        result = result * 31 + minAccumAmt.hashCode()
        result = result * 31 + maxAccumAmt.hashCode()
        result = result * 31 + minCashbackAmt.hashCode()
        result = result * 31 + maxCashbackAmt.hashCode()
        result = result * 31 + percent.hashCode()
        result = result * 31 + accumAmt.hashCode()
        result = result * 31 + cashbackAmt.hashCode()
        return result
    }
}
