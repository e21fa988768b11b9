package android.app

import com.valdenia.customer.qr.service.ServiceException

internal class FetchResponseUseCase(
        api: GetGWalletIdService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetGWalletIdResponseModel, GetGWalletIdService>(api, schedulerProvider) {
    override fun createRequestParam(): ApiParams {
        return buildRequest()
    }

    override fun handleResponse(response: BaseResponse): eyn<GetGWalletIdResponseModel> {
        // The cast throws ClassCastException for any other response type.
        return handleResponse(response as GetGWalletIdResponse)
    }

    protected open fun buildRequest(): GetGWalletIdRequest {
        return GetGWalletIdRequest()
    }

    protected open fun handleResponse(result: GetGWalletIdResponse): eyn<GetGWalletIdResponseModel> {
        val header = result.headerResp
        // Any status code not in tokens aborts with the header's code and description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // An accepted status with null content still fails, reported as RESPONSE_IS_NULL.
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return eyn.just(content)
    }
}
