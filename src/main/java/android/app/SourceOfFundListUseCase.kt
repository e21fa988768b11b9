package android.app

import com.valdenia.customer.qr.service.ServiceException

class SourceOfFundListUseCase(
    api: GenerateQrService,
    schedulerProvider: SchedulerProvider2 = DefaultSchedulerProvider()
) : BaseUseCase(api, schedulerProvider) {

    private var params = Params(ArrayList())

    override fun createRequestParam() = buildRequest()
    override fun handleResponse(response: BaseResponse) = handleResponse(
        response as GenerateQrResponse
    )

    protected fun buildRequest(): GenerateQrRequest = GenerateQrRequest(buildSourceOfFundList())
    override fun onBeforeRequest() {
        // An empty list is rejected before the request, with SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY.
        if (params.sofList.isEmpty()) {
            throw ServiceException("MISSING_REQUIRE", "SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY")
        }
    }

    protected fun handleResponse(result: GenerateQrResponse): eyn<List<SourceOfFundGenQrResponseModel>> {
        val statusCode: String = result.headerResp.statusCode
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)
        val response = result.consumerResponseQRs ?: throw ServiceException("RESPONSE_IS_NULL")
        return eyn.just(response)
    }

    private fun buildSourceOfFundList(): GenerateQrRequestModel {
        // The channel id has to be available before the request is built
        checkNotNull(AppContextHolder2.getChannelId())
        // Destructuring is positional, so components one to four must stay partnerCd, countryCode,
        // currencyCode, chnnlId or fields swap silently. Each entry becomes a new instance.
        val list = params.sofList.map { (partnerCd, countryCode, currencyCode, chnnlId) ->
            SourceOfFundGenQrRequestModel(partnerCd, countryCode, currencyCode, chnnlId)
        }
        return GenerateQrRequestModel(
            list
        )
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setSofList(sofList: List<SourceOfFundGenQrRequestModel>) = apply {
        // This replaces the whole list, so repeated calls do not accumulate entries.
        params = Params(
            sofList
        )
    }

    // Parameters ////////////////////////////////////////////////////////////////////////////////

    data class Params(
        val sofList: List<SourceOfFundGenQrRequestModel>
    )

    companion object

}
