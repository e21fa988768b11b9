/*
 * Submits the TourismCampaignAddSourceOfFundRequestModel stored by setData to
 * TourismCampaignAddSourceOfFundService and reports success as a plain String instead of a model.
 * Only the response header is read, and the content is ignored. A status found in tokens yields
 * the first entry of tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class StatusCodeUseCase(
        api: TourismCampaignAddSourceOfFundService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<TourismCampaignAddSourceOfFundRequest, TourismCampaignAddSourceOfFundResponse, String, TourismCampaignAddSourceOfFundService>(api, schedulerProvider) {

    /**
     * Default model until setData replaces it, and it is read when buildRequest runs.
     */
    private var data = TourismCampaignAddSourceOfFundRequestModel()

    override fun createRequestParam(): TourismCampaignAddSourceOfFundRequest {
        return buildRequest()
    }

    override fun validateResponse(response: TourismCampaignAddSourceOfFundResponse): Observable<String> {
        return handleResponse(response as TourismCampaignAddSourceOfFundResponse)
    }

    protected open fun buildRequest(): TourismCampaignAddSourceOfFundRequest {
        return TourismCampaignAddSourceOfFundRequest(data)
    }

    protected open fun handleResponse(result: TourismCampaignAddSourceOfFundResponse): Observable<String> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // Reaching this line means statusCode was found in tokens, so tokens is non-empty and
        // index 0 exists. The value emitted is tokens[0], not necessarily the server's own code;
        // for example, tokens ["A","B"] with status "B" emits "A".
        return Observable.just(tokens[0])
    }

    fun setData(data: TourismCampaignAddSourceOfFundRequestModel): StatusCodeUseCase {
        this.data = data
        return this
    }
}
