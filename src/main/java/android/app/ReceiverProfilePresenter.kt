/*
 * Looks up the receiver profile for an any-ID, either from a scanned QR result or from values
 * passed in directly. fetchReceiverProfile fills the request, shows loading and subscribes. Both
 * callbacks hide loading before they show the profile or an error. The receiver fields keep the
 * last accepted values between lookups.
 */
package android.app

import com.valdenia.customer.qr.R

class ReceiverProfilePresenter(
    view: ReceiverProfileView,
    private val getReceiverProfileService: AnyIdRegistrationUseCase = ServiceFactory.createAnyIdRegistrationUseCase(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<ReceiverProfileView>(view) {

    private var receiverId = ""
    private var receiverDisplayName = ""
    private var receiverBankCode = ""
    private var receiverAccountName = ""

    fun loadFromQrResponse(qrResp: BarcodeQrModel) {
        fetchReceiverProfile(
            anyId = qrResp.anyId,
            anyIdType = qrResp.anyIdType,
            amount = qrResp.amount
        )
    }

    /**
     * The amount is not sent in the request; it is only passed through to the view on success.
     */
    fun fetchReceiverProfile(anyId: String, anyIdType: String, amount: String) {

        getReceiverProfileService
            .setAnyId(anyId)
            .setAnyIdType(anyIdType)
            .setFromAcctId(AppSession.getAccountId())
            .setEwalletId(AccountIdFormatter.getPreferenceOrDefault(prefs))

        view.showLoadingView(R.string.loading)

        getReceiverProfileService.subscribeWithLifecycleCallbacks(
            view.eventBus,
            { view.hideLoadingView()
              showReceiverProfile(it, amount)
            },
            { view.hideLoadingView()
              showErrorThen(it) { view.showProfileError() }
            }
        )
    }

    private fun showReceiverProfile(response: ReceiverProfileResponse, amount: String) {
        val acctId = response.acctId
        val acctName = response.acctName
        val bankCd = response.bankCd

        // The account fields are stored only when all three are non-empty; otherwise the previous
        // values stay.
        if (!acctId.isNullOrEmpty() && !acctName.isNullOrEmpty() && !bankCd.isNullOrEmpty()) {
            this.receiverId = acctId
            this.receiverBankCode = bankCd
            this.receiverAccountName = acctName
        }

        val anyId = response.anyId
        val displayName = response.displayName
        val anyIdType = response.anyIdType

        // The profile is shown only when the any-ID, display name and type are all non-empty.
        if (!anyId.isNullOrEmpty() && !displayName.isNullOrEmpty() && !anyIdType.isNullOrEmpty()) {
            this.receiverDisplayName = displayName
            // receiverBankCode may still hold a value from an earlier response if this one
            // lacked account fields.
            view.showReceiverProfile(anyId, displayName, amount, anyIdType, receiverBankCode)
        } else {
            // An incomplete profile opens an error dialog, and showProfileError runs from the
            // dialog callback.
            openErrorDialog(message = R.string.DIALOG_GET_RECEIVER_PROFILE_FAIL) {
                view.showProfileError()
            }
        }
    }
}
