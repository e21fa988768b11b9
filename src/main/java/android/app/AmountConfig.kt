/*
 * Exposes an amount-validation regex and a fixed product-code array through read-only getters.
 */
package android.app

import kotlin.text.Regex

object AmountConfig {
    val amountPattern: Regex
        get() = AMOUNT_PATTERN

    val productCodes: Array<String>
        get() = PRODUCT_CODES

    /**
     * Accepts 0 or one to six digits with no leading zero, then optionally a dot and up to two
     * decimals: "120.5" and "7." match, "0120" and "1234567" do not.
     */
    private val AMOUNT_PATTERN = Regex("^(0|([1-9][0-9]{0,5}))(\\.\\d{0,2})?$")
    private val PRODUCT_CODES = arrayOf("7336", "7337")
}
