/*
 * Saves the limit amount through the VerPin service. The amount text has its commas stripped and
 * is set, with the enabled flag, on a lazily created service, and then the request is sent. Either
 * outcome hides the loading view, then shows success or, after the shared error handling, the
 * error screen.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class ConfigureLimitVerPinPresenter(view: ConfigureLimitVerPinView): BaseDialogPresenter<ConfigureLimitVerPinView>(view) {

    private val configureLimitVerPinService by lazy { ServiceFactory.configureProfileLimitVerPinService() }

    fun saveLimitAmount(limitAmount: String) {
        // Removes the grouping commas, so "2,000" becomes "2000".
        val formatLimitAmount = limitAmount.replace(",", "")
        configureLimitVerPinService.setEnabled(true)
                .setAmount(formatLimitAmount)

        // Runs after the setters, so the request goes out with the values just stored on the
        // service.
        sendConfigureRequest()
    }

    private fun sendConfigureRequest() {
        configureLimitVerPinService.subscribeWithLifecycle(view.eventBus, object: ServiceCallback<String>() {
            override fun onNext(response: String) {
                view.hideLoadingView()
                view.showSuccess()
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                showErrorThen(error) {
                    view.showError()
                }
            }
        })
    }
}
