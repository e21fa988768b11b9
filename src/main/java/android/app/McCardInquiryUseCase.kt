/*
 * Looks up a card's details. The caller sets a card number and card type through chained setters.
 * onBeforeRequest rejects either value if it is blank, buildRequest packs both into an
 * MccCardDetailRequest, and parseResponse turns the reply into an Observable of the detail model
 * or throws ServiceException. The two fields are the only state, and they stay on the instance
 * between runs.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class McCardInquiryUseCase(api: CardDetailRequester, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<MccCardDetailRequest, MccCardDetailResponse, MccCardDetailResponseModel?, CardDetailRequester>(api, schedulerProvider) {

    /**
     * Both fields start empty, which onBeforeRequest treats as missing; nothing clears them after
     * a run.
     */
    private var cardNo = ""
    private var cardType =""

    public override fun createRequestParam(): MccCardDetailRequest {
        return buildRequest()
    }

    public override fun validateResponse(response: MccCardDetailResponse): Observable<MccCardDetailResponseModel?> {
        return parseResponse(response as MccCardDetailResponse)
    }

    /**
     * The checks run in order, so with both fields blank the card-number error is the one thrown.
     * isBlank also rejects whitespace-only values such as "  ".
     */
    override fun onBeforeRequest() {
        if (cardNo.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "MCC_CARD_NO_IS_NULL")
        }

        if (cardType.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "MCC_CARD_TYPE_IS_NULL")
        }
    }

    protected fun buildRequest(): MccCardDetailRequest {
        return MccCardDetailRequest(this.cardNo , this.cardType)
    }

    protected fun parseResponse(result: MccCardDetailResponse): Observable<MccCardDetailResponseModel?> {

        val header = result.headerResp
        val res: MccCardDetailResponseModel?

        if((SUCCESS_CODE.contains(header.statusCode))){
            res = result.mccCardDetailResp

            if (res == null) {
                throw ServiceException("RESPONSE_IS_NULL")
            } else {
                return Observable.just(res)
            }
        } else {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }
    }

    /**
     * Returns this so calls chain, e.g. setCardNo(no).setCardType(type).
     */
    fun setCardNo(cardNo: String): McCardInquiryUseCase {
        this.cardNo = cardNo
        return this
    }

    fun setCardType(cardType: String): McCardInquiryUseCase {
        this.cardType = cardType
        return this
    }

    companion object Code
}
