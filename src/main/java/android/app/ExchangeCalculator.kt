package android.app

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Currency amounts for the travel card exchange. Buying turns baht into the card currency at the
 * baht price of one unit; selling turns card currency back into baht. Results keep two decimals,
 * rounded down, so a quote never promises more than the rate gives.
 */
class ExchangeCalculator {

    fun calculateBuying(amount: Double, rate: Double): Double {
        if (rate <= 0.0) return 0.0
        return BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN).toDouble()
    }

    fun calculateSelling(amount: Double, rate: Double): Double {
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(rate)).setScale(2, RoundingMode.DOWN).toDouble()
    }

    companion object {
        val instance = ExchangeCalculator()
    }
}
