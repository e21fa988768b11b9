/*
 * Turns a list of source-of-fund entries into a GenerateQrRequest and emits the list of QrResponse
 * objects from the reply. setSofList replaces the held Params, and onBeforeRequest refuses an
 * empty list. buildSourceOfFundList copies the entries into the request model, and handleResponse
 * checks the status before unwrapping consumerResponseQRs.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class SourceOfFundListUseCase(
    api: GenerateQrService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GenerateQrRequest, GenerateQrResponse, List<QrResponse>, GenerateQrService>(api, schedulerProvider) {

    /**
     * Starts with an empty list, so a request made without setSofList fails the emptiness check.
     */
    private var params = Params(ArrayList())

    override fun createRequestParam(): GenerateQrRequest = buildRequest()
    override fun validateResponse(response: GenerateQrResponse): Observable<List<QrResponse>> = handleResponse(
        response as GenerateQrResponse
    )

    protected fun buildRequest(): GenerateQrRequest = GenerateQrRequest(buildSourceOfFundList())
    override fun onBeforeRequest() {
        if (params.sofList.isEmpty()) {
            throw ServiceException("MISSING_REQUIRE", "SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY")
        }
    }

    protected fun handleResponse(result: GenerateQrResponse): Observable<List<QrResponse>> {
        val statusCode: String = result.headerResp.statusCode
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)
        // A null consumerResponseQRs under an accepted status throws RESPONSE_IS_NULL, whereas an
        // empty list is emitted as is.
        val response = result.consumerResponseQRs ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    /**
     * Fails with IllegalStateException when ServiceLocator.getAppId() returns null. Otherwise each
     * entry is destructured into its first four components and rebuilt as a new SourceOfFund in
     * the same order, so two entries give a two-element model.
     */
    private fun buildSourceOfFundList(): GenerateQrRequestModel {
        // The channel id has to be available before the request is built
        checkNotNull(ServiceLocator.getAppId())
        val list = params.sofList.map { (partnerCd, countryCode, currencyCode, chnnlId) ->
            SourceOfFund(partnerCd, countryCode, currencyCode, chnnlId)
        }
        return GenerateQrRequestModel(
            list
        )
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setSofList(sofList: List<SourceOfFund>) = apply {
        // Replaces the whole Params, so a second call discards the earlier list rather than adding
        // to it.
        params = Params(
            sofList
        )
    }

    // Parameters ////////////////////////////////////////////////////////////////////////////////

    data class Params(
        val sofList: List<SourceOfFund>
    )

    companion object

}
