/*
 * Saves a per-day limit. The amount text has its commas stripped and is written, with the enabled
 * flag, into a lazily created service, and then the request is sent. Either outcome hides the
 * loading view, then shows success or, after the shared error handling, the error screen.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class ConfigureLimitPerDayPresenter(view: ConfigureLimitPerDayView) :
    BaseDialogPresenter<ConfigureLimitPerDayView>(view) {

    private val configureLimitPerDayService by lazy { ServiceFactory.configureProfileLimitPerDayService() }

    fun saveLimitAmount(limitAmount: String) {
        // Removes the grouping commas, so "1,500,000" becomes "1500000".
        val formatLimitAmount = limitAmount.replace(",", "")
        configureLimitPerDayService.setEnabled(true)
                .setAmount(formatLimitAmount)

        // Runs after the setters, so the request goes out with the values just stored on the
        // service.
        sendConfigureRequest()
    }

    private fun sendConfigureRequest() {
        configureLimitPerDayService.subscribeWithLifecycle(view.eventBus, object: ServiceCallback<String>() {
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
