/*
 * Models a user's rebate situation as a sealed class with three data-class cases: enrolled, not
 * eligible and unavailable. Each case repeats the spending, rebate and cashback fields it needs,
 * because the sealed base declares no shared properties. A caller can match the cases with an
 * exhaustive `when` that needs no else branch. Each case overrides the generated `toString` so
 * that its output carries a rebate-prefixed label.
 */
package android.app

import java.math.BigDecimal

/// Represents the current rebate state
sealed class RebateState {

    /// Rebate state of an enrolled user, including the rebate amount.
    data class Code(
        val totalSpending: BigDecimal,
        val totalRebate: BigDecimal,
        val benefitCashbackAmount: BigDecimal,
        val benefitCashbackPercent: Double,
        val benefitCashbackMaxSpendAmount: BigDecimal,
        val benefitRebatePercent: Double,
        val benefitRebateMinAmount: BigDecimal,
        val benefitRebateMaxAmount: BigDecimal,
        val benefitRebateAmount: BigDecimal
    ) : RebateState() {
        /**
         * Prints the label "RebateEnrolled" instead of the class name "Code", followed by all nine
         * properties in constructor order. Because this replaces the generated `toString`, adding
         * or renaming a field means editing this string by hand.
         */
        override fun toString(): String =
            "RebateEnrolled(totalSpending=$totalSpending, totalRebate=$totalRebate, " +
                "benefitCashbackAmount=$benefitCashbackAmount, benefitCashbackPercent=$benefitCashbackPercent, " +
                "benefitCashbackMaxSpendAmount=$benefitCashbackMaxSpendAmount, " +
                "benefitRebatePercent=$benefitRebatePercent, benefitRebateMinAmount=$benefitRebateMinAmount, " +
                "benefitRebateMaxAmount=$benefitRebateMaxAmount, benefitRebateAmount=$benefitRebateAmount)"
    }

    /// Rebate state of a user who is not eligible for the rebate.
    data class NotEligible(
        val totalSpending: BigDecimal,
        val totalRebate: BigDecimal,
        val benefitCashbackAmount: BigDecimal,
        val benefitCashbackPercent: Double,
        val benefitCashbackMaxSpendAmount: BigDecimal,
        val benefitRebatePercent: Double,
        val benefitRebateMinAmount: BigDecimal,
        val benefitRebateMaxAmount: BigDecimal,
        private val benefitRebateEnrolled: Int,
        /// Display text for the enrollment limit of the rebate program.
        private val benefitRebateMaxEnrolledDisplay: String
    ) : RebateState() {
        /**
         * Includes the two private properties, the enrolled count and the max-enrolled display
         * text, so this output is the only place outside the class where their values appear.
         */
        override fun toString(): String =
            "RebateNotEligible(totalSpending=$totalSpending, totalRebate=$totalRebate, " +
                "benefitCashbackAmount=$benefitCashbackAmount, benefitCashbackPercent=$benefitCashbackPercent, " +
                "benefitCashbackMaxSpendAmount=$benefitCashbackMaxSpendAmount, " +
                "benefitRebatePercent=$benefitRebatePercent, benefitRebateMinAmount=$benefitRebateMinAmount, " +
                "benefitRebateMaxAmount=$benefitRebateMaxAmount, benefitRebateEnrolled=$benefitRebateEnrolled, " +
                "benefitRebateMaxEnrolledDisplay=$benefitRebateMaxEnrolledDisplay)"
    }

    /// Rebate state when the rebate program is unavailable.
    data class Unavailable(
        val totalSpending: BigDecimal,
        val totalRebate: BigDecimal,
        val benefitCashbackAmount: BigDecimal,
        val benefitCashbackPercent: Double,
        val benefitCashbackMaxSpendAmount: BigDecimal,
        val benefitRebatePercent: Double,
        /// Display text for the enrollment limit of the rebate program.
        private val benefitRebateMaxEnrolledDisplay: String
    ) : RebateState() {
        /**
         * Lists seven values because this case has no rebate minimum, maximum or amount fields. It
         * ends with the private display text.
         */
        override fun toString(): String =
            "RebateUnavailable(totalSpending=$totalSpending, totalRebate=$totalRebate, " +
                "benefitCashbackAmount=$benefitCashbackAmount, benefitCashbackPercent=$benefitCashbackPercent, " +
                "benefitCashbackMaxSpendAmount=$benefitCashbackMaxSpendAmount, " +
                "benefitRebatePercent=$benefitRebatePercent, " +
                "benefitRebateMaxEnrolledDisplay=$benefitRebateMaxEnrolledDisplay)"
    }
}
