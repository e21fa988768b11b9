/*
 * Receives either the looked-up receiver's details and amount, or a profile lookup failure.
 */
package android.app

interface ReceiverProfileView : AppView {
    fun showReceiverProfile(
        anyId: String,
        fullName: String,
        amount: String,
        anyIdType: String,
        bankCode: String
    )

    fun showProfileError()
}
