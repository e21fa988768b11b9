/*
 * Lists transfer kinds, each paired with a fixed string code.
 */
package android.app

enum class TransferType(private val transferType: String){
    PROMPTPAY("PP"),
    TRANSFER("transfer"),
    TOPUP("topup"),
    UNDEFINED("")
}
