/*
 * Maps currency codes to flag drawables and to a significant-digit count used when rounding
 * exchange rates. The static helpers take a code string, resolve it to an enum entry without
 * regard to case, and read one property from that entry.
 */
package android.app

import com.valdenia.customer.qr.R

/**
 * The three icon parameters are R.drawable resource ids; significantDigits defaults to 2, and only
 * JPY and HKD set it to 4.
 */
enum class Currency(private val icon: Int,
                    val smallIcon: Int,
                    val roundIcon: Int,
                    val significantDigits: Int = 2) {
    USD(R.drawable.ic_flag_usd, R.drawable.ic_flag_usd_small, R.drawable.ic_mcc_flag_usd),
    JPY(R.drawable.ic_flag_jpy, R.drawable.ic_flag_jpy_small, R.drawable.ic_mcc_flag_jpy, 4),
    EUR(R.drawable.ic_flag_eur, R.drawable.ic_flag_eur_small, R.drawable.ic_mcc_flag_eur),
    AUD(R.drawable.ic_flag_aud, R.drawable.ic_flag_aud_small, R.drawable.ic_mcc_flag_aud),
    GBP(R.drawable.ic_flag_gbp, R.drawable.ic_flag_gbp_small, R.drawable.ic_mcc_flag_gbp),
    HKD(R.drawable.ic_flag_hkd, R.drawable.ic_flag_hkd_small, R.drawable.ic_mcc_flag_hkd, significantDigits = 4),
    SGD(R.drawable.ic_flag_sgd, R.drawable.ic_flag_sgd_small, R.drawable.ic_mcc_flag_sgd),
    THB(R.drawable.ic_flag_thb, R.drawable.ic_flag_thb_small, R.drawable.ic_mcc_flag_thb),

    CAD(R.drawable.ic_flag_cad, R.drawable.ic_flag_cad_small, R.drawable.ic_mcc_flag_cad),
    CHF(R.drawable.ic_flag_chf, R.drawable.ic_flag_chf_small, R.drawable.ic_mcc_flag_chf),
    CNY(R.drawable.ic_flag_cny, R.drawable.ic_flag_cny_small, R.drawable.ic_mcc_flag_cny),
    NZD(R.drawable.ic_flag_nzd, R.drawable.ic_flag_nzd_small, R.drawable.ic_mcc_flag_nzd);

    companion object {
        @JvmStatic
        fun getSignificantDigits(currencyCode: String): Int {
            return (findCurrency(currencyCode).significantDigits)
        }

        @JvmStatic
        fun getSmallIcon(currencyCode: String): Int {
            return (findCurrency(currencyCode).smallIcon)
        }

        @JvmStatic
        fun getRoundIcon(currencyCode: String): Int {
            return (findCurrency(currencyCode).roundIcon)
        }

        // Unknown currency codes fall back to THB
        private fun findCurrency(currencyCode: String) = try {
            // Upper-casing lets a code such as "usd" resolve to USD; any name that matches no
            // constant makes valueOf throw IllegalArgumentException, which is caught below.
            valueOf(currencyCode.toUpperCase())
        } catch (e: IllegalArgumentException) {
            THB
        }
    }
}
