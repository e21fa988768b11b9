/*
 * Lists three payment modes as plain constants with no attached state.
 */
package android.app

enum class PaymentMode {
    NORMAL,
    MCC,
    CARDLESS
}
