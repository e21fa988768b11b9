package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Presenter for Cardless Cancel functionality
 *
 * @param service The service to use for cancel API calls.
 */
class CardlessCancelPresenter(view: CardlessCancelContract.View2,
                              service: CodeCheckUseCase? = null
): BaseDialogPresenter<CardlessCancelContract.View2>(view), CardlessCancelContract.DialogContract {

    /**
     * Service to use for cancel API calls
     */
    private val cardlessReceiptService by lazy { service ?: ServiceFactory.createCardlessCancelService() }

    /**
     * Handles Cardless Cancel API calls
     */
    fun cancel() {
        view.showLoadingView()
        // Session values are read on each call, so a cancel always uses the current account and
        // token.
        val phone = AppSession.getAccountId()
        val timestamp = AppSession.getCachedUserId()
        val requestModel = CardlessCancelRequestModel(phone, timestamp)

        // On first access this creates the service, using the factory only when none was passed
        // in.
        cardlessReceiptService
                .setBody(requestModel)
                .subscribeWithLifecycleCallbacks(
                        view.eventBus,
                        ::onCancelSuccess,
                        ::onCancelError
                )
    }

    /**
     * Called when cancel API returns Success event
     * @param bilinguestText: the bilinguestText response of cancel API
     */
    private fun onCancelSuccess(bilinguestText: String) {
        // The loading view is hidden on both the success and error paths, balancing the
        // showLoadingView in cancel().
        this@CardlessCancelPresenter.view.hideLoadingView()
        this@CardlessCancelPresenter.view.showDialog(
                title = R.string.DIALOG_TITLE_CANCEL_SUCCESS,
                message = R.string.DIALOG_CARDLESS_CANCEL_SUCCESS,
                buttonText = R.string.DIALOG_BTN_OK,
                listener = {
                    this@CardlessCancelPresenter.view.toHomeActivity(true)
                })
    }

    /**
     * Called when Cardless API returns Error Event
     * @param e: the Service Exception model
     */
    private fun onCancelError(e: ServiceException) {
        this@CardlessCancelPresenter.view.hideLoadingView()
        // Only the code below sends the user home after the error. Any other code shows the error
        // dialog and stays on this screen.
        when(e.errorCode) {
            "PCL5004" -> {
                // The error is shown first, then the user goes home the same way as after a
                // successful cancel.
                this@CardlessCancelPresenter.showErrorThen(e) {
                    this@CardlessCancelPresenter.view.toHomeActivity(true)
                }
            }
            else -> openErrorDialog(e)
        }
    }

    companion object
}
