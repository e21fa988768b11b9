/*
 * Enumerates two payment kinds, G_WALLET and BENEFIT.
 */
package android.app

enum class PaymentType {
    G_WALLET,
    BENEFIT
}
