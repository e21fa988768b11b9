/*
 * Requests details for one source of fund and unwraps the reply through the BaseUseCase hooks.
 * onBeforeRequest checks two strings set through chained setters, and createRequestParam passes
 * them in order to GetMyWalletDetailRequest. The reply's myWalletDetailResp is emitted as
 * SourceOfFundData, or a ServiceException is thrown.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class SourceOfFundUpdateRequest(
    api: GetMyWalletDetailService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetMyWalletDetailRequest, GetMyWalletDetailResponse, SourceOfFundData, GetMyWalletDetailService>(
        api,
        schedulerProvider
    ) {

    companion object

    private var sourceOfFund: String = ""
    private var sourceOfFundType: String = ""

    /**
     * sourceOfFund is checked first, so with both fields empty only SOURCE_OF_FUND_IS_NULL is
     * reported; whitespace-only values count as missing.
     */
    override fun onBeforeRequest() {
        if (sourceOfFund.isBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "SOURCE_OF_FUND_IS_NULL"
            )

        if (sourceOfFundType.isBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "SOURCE_OF_FUND_TYPE_IS_NULL"
            )
    }

    override fun createRequestParam(): GetMyWalletDetailRequest {
        return GetMyWalletDetailRequest(
            sourceOfFund,
            sourceOfFundType
        )
    }

    override fun validateResponse(result: GetMyWalletDetailResponse): Observable<SourceOfFundData> {
        // Rejected status codes throw the header's code and description; an accepted status with a
        // null payload throws RESPONSE_IS_NULL.
        if (result.headerResp.statusCode in validStatusCodes()) {
            result.myWalletDetailResp?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode, result.headerResp.statusDesc
            )
        }
    }


    /**
     * Both setters overwrite their field and return this; values stay on the instance for later
     * requests.
     */
    fun setSourceOfFund(sof: String): SourceOfFundUpdateRequest {
        sourceOfFund = sof
        return this
    }

    fun setSourceOfFundType(sofType: String): SourceOfFundUpdateRequest {
        sourceOfFundType = sofType
        return this
    }

}
