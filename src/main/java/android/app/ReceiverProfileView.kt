package android.app

interface ReceiverProfileView : BaseView2 {
    /**
     * Called only when anyId, fullName and anyIdType are non-empty.
     */
    fun showReceiverProfile(
        anyId: String,
        fullName: String,
        amount: String,
        anyIdType: String,
        bankCode: String
    )

    fun showProfileError()
}
