/*
 * Registers a card against an account. setParams stores the request model, onBeforeRequest rejects
 * it when the card number, card type or account card number is null or blank, createRequestParam
 * wraps it in a MccRegisterAccountRequest, and validateResponse turns the reply into a single
 * String.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountCardTask(
    api: MccRegisterAccountService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<MccRegisterAccountRequest, MccRegisterAccountResponse, String, MccRegisterAccountService>(api, schedulerProvider) {

    /**
     * Default-constructed model; until setParams replaces it, this is what the checks test and the
     * request carries.
     */
    private var params: MccRegisterAccountRequestModel = MccRegisterAccountRequestModel()

    override fun createRequestParam(): MccRegisterAccountRequest {
        return newRequest()
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        // The checks run in order (card number, card type, account card number), so only the first
        // missing field is reported, always with code MISSING_REQUIRE.
        if (params.cardNo.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_CARD_NO_IS_NULL")
        }
        if (params.cardType.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_CARD_TYPE_IS_NULL")
        }
        if (params.accountOfCardNo.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_ACCOUNT_CARD_NO_IS_NULL")
        }
    }

    protected fun newRequest(): MccRegisterAccountRequest {

        return MccRegisterAccountRequest(
                registerAccountCardReq = params
        )
    }

    override fun validateResponse(result: MccRegisterAccountResponse): Observable<String> {
        // A status code outside SUCCESS_CODE becomes a ServiceException carrying the header's own
        // code and description.
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        // The response body is not read; this path emits SUCCESS_CODE[0] whichever success code
        // the header actually held.
        return Observable.just(SUCCESS_CODE[0])
    }

    fun setParams(param: MccRegisterAccountRequestModel): AccountCardTask {
        this.params = param
        return this
    }

    companion object Code {
        const val MISSING_REQUIRE = "MISSING_REQUIRE"
    }
}
