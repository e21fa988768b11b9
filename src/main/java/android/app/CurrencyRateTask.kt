/*
 * Fetches the exchange rate for one currency. setCurrencyCode stores the code, createRequestParam
 * wraps it in a MccGetExchangeRateRequestModel inside a MccGetExchangeRateRequest, and
 * validateResponse emits exchangeRateResp from a successful reply. There is no onBeforeRequest
 * override, so an empty code is sent as it stands.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CurrencyRateTask(
        api: ExchangeRateRequester,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<MccGetExchangeRateRequest, MccGetExchangeRateResponse, MccGetExchangeRateResponseModel, ExchangeRateRequester>(api, schedulerProvider) {

    /**
     * Starts empty; setCurrencyCode is the only place in this class that changes it.
     */
    private var currencyCode = ""

    override fun createRequestParam(): MccGetExchangeRateRequest {
        return newRequest()
    }

    protected fun newRequest(): MccGetExchangeRateRequest {
        return MccGetExchangeRateRequest(
            exchangeRateReq = MccGetExchangeRateRequestModel(
                currencyCode = currencyCode
            )
        )
    }

    override fun validateResponse(result: MccGetExchangeRateResponse): Observable<MccGetExchangeRateResponseModel> {
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        // A missing exchangeRateResp on a success status throws
        // ServiceException("RESPONSE_IS_NULL").
        return (result.exchangeRateResp ?: throw ServiceException("RESPONSE_IS_NULL")).let {
            Observable.just(it)
        }
    }

    fun setCurrencyCode(currencyCode: String): CurrencyRateTask {
        this.currencyCode = currencyCode
        return this
    }

}
