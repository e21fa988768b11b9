/*
 * Same flow as the PIN-verified variant, but it calls ConfigureProfileLimitPerDayService. Callers
 * set the enabled flag and amount through the chained setters. The request is built from those
 * fields, a blank amount is refused, and a reply whose status code is in tokens is turned into one
 * String.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AmountValidateUseCase (
        api: ConfigureProfileLimitPerDayService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ConfigureProfileLimitRequest, ConfigureProfileLimitResponse, String, ConfigureProfileLimitPerDayService>(api, schedulerProvider) {

    // Request Parameters
    private var enabled: Boolean = true
    /**
     * Starts empty, so a request is refused until setAmount is given a non-blank value.
     */
    private var amount: String = ""


    override fun createRequestParam(): ConfigureProfileLimitRequest = newRequest()

    override fun onBeforeRequest() {
        if (amount.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "NOT_SPECIFY_AMOUNT")
        }
    }
    override fun validateResponse(result: ConfigureProfileLimitResponse): Observable<String> {
        val hResp = result.headerResp
        // A status missing from tokens raises ServiceException with the server's code and
        // description instead of emitting.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }
        // Nothing from the response body is used; the emitted value is simply tokens[0].
        val response = tokens[0]
        return Observable.just(response)
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): ConfigureProfileLimitRequest = ConfigureProfileLimitRequest(enabled, amount)

    fun setEnabled(enabled: Boolean): AmountValidateUseCase {
        this.enabled = enabled
        return this
    }

    /**
     * Stores the value as given; blank input is only rejected later by onBeforeRequest.
     */
    fun setAmount(maxAvailAmount: String) : AmountValidateUseCase {
        this.amount = maxAvailAmount
        return this
    }

    companion object Code
}
