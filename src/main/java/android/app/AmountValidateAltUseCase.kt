/*
 * Wraps ConfigureProfileLimitVerPinService as a use case that sends an enabled flag and an amount,
 * and reduces a successful reply to one String. Callers chain setEnabled and setAmount first,
 * because newRequest reads both fields only when the request is built. onBeforeRequest rejects a
 * blank amount, and validateResponse accepts a reply only if its status code is in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AmountValidateAltUseCase (
        api: ConfigureProfileLimitVerPinService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ConfigureProfileLimitRequest, ConfigureProfileLimitResponse, String, ConfigureProfileLimitVerPinService>(api, schedulerProvider) {

    // Request Parameters
    private var enabled: Boolean = true
    private var amount: String = ""


    override fun createRequestParam(): ConfigureProfileLimitRequest = newRequest()

    override fun onBeforeRequest() {
        // isBlank catches both the empty default and whitespace, so setAmount("  ") still fails
        // here.
        if (amount.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "NOT_SPECIFY_AMOUNT")
        }
    }
    override fun validateResponse(result: ConfigureProfileLimitResponse): Observable<String> {
        val hResp = result.headerResp
        // Any other status becomes a ServiceException that carries the reply's own code and
        // description.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }
        // The reply body is never read, so success always emits the first entry of tokens.
        val response = tokens[0]
        return Observable.just(response)
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): ConfigureProfileLimitRequest = ConfigureProfileLimitRequest(enabled, amount)

    fun setEnabled(enabled: Boolean): AmountValidateAltUseCase {
        this.enabled = enabled
        return this
    }

    fun setAmount(maxAvailAmount: String) : AmountValidateAltUseCase {
        this.amount = maxAvailAmount
        return this
    }

    companion object Code
}
