/*
 * Fetches the exchange rate for one currency code and passes the first rate in the reply to the
 * view. It shows a loading state during the call and reports service errors through showError3.
 */
package android.app

class MccReceiptPresenter(
    view: MccReceiptView,
    rateTask: CurrencyRateTask? = null
): BaseDialogPresenter<MccReceiptView>(view) {
    /**
     * Uses the injected task when one is given; otherwise it builds the default requester.
     */
    private val rateService = rateTask ?: ServiceFactory.createService(ExchangeRateRequester())

    fun loadExchangeRate(currencyCode: String) {
        view.showLoadingView()

        rateService.setCurrencyCode(currencyCode).subscribeWithLifecycleCallbacks(
            provider = view.eventBus,
            onNext = { resp ->
                view.hideLoadingView()

                resp.exchangeRateList?.firstOrNull()?.let {
                    // A null or empty rate list hides the loader but shows no rate.
                    view.showRates(MccExchangeRate(from = it, currencyCode = currencyCode))
                }
            },
            onError = {
                view.hideLoadingView()
                view.showError3(it)
            }
        )
    }
}
