/*
 * Requests card details for a GetCardDetailRequestModel and unwraps the reply through the
 * BaseUseCase hooks. setBody stores the model, and onBeforeRequest requires a non-blank
 * cardNumber. createRequestParam wraps the model in CardDetailsBody, and validateResponse emits
 * cardDetailResp after filling its infoDate.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CardDetailsRequest(
    api: CardDetailsApi,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardDetailsBody, GetCardDetailResponse, GetCardDetailResponseModel, CardDetailsApi>(
        api,
        schedulerProvider
    ) {

    companion object

    private var body: GetCardDetailRequestModel = GetCardDetailRequestModel()

    override fun onBeforeRequest() {
        if (body.cardNumber.isNullOrBlank()) throw ServiceException(
            "MISSING_REQUIRE", "CARD_NUMBER_IS_NULL_OR_BLANK"
        )

    }

    override fun createRequestParam(): CardDetailsBody = CardDetailsBody(body)

    override fun validateResponse(result: GetCardDetailResponse): Observable<GetCardDetailResponseModel> {
        return if (result.headerResp.statusCode in validStatusCodes()) {
            // infoDate is set only when the status is accepted and cardDetailResp is non-null. A
            // null payload throws RESPONSE_IS_NULL, and a rejected status throws the header's code
            // and description.
            result.cardDetailResp?.let {
                // Stamp the response with the request time from the header
                it.infoDate = result.getHeader().requestDateTime
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode, result.headerResp.statusDesc
            )
        }
    }

    /**
     * Replaces the stored model and returns this for chaining.
     */
    fun setBody(body: GetCardDetailRequestModel): CardDetailsRequest {
        this.body = body
        return this
    }

}
