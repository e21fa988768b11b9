/*
 * Builds a card transaction statement request from five string fields and unwraps the reply
 * through the BaseUseCase hooks. Fields are filled through chained setters, and createRequestParam
 * passes them positionally to CardDetailTransactionRequest. validateResponse emits
 * cardDetailTransactionResp or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class BenefitStatementRequest(
    api: CardDetailTransactionService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardDetailTransactionRequest, CardDetailTransactionResponse, CardDetailTransactionResponseModel, CardDetailTransactionService>(
        api,
        schedulerProvider
    ) {

    /**
     * All five fields start empty and this class has no onBeforeRequest check, so unset values are
     * sent as empty strings.
     */
    private var benefitId = ""
    private var citizenId = ""
    private var yearMonth = ""
    private var accountNo = ""
    private var cardNo = ""

    override fun createRequestParam(): CardDetailTransactionRequest {
        // Arguments are positional, so their order must stay benefitId, citizenId, yearMonth,
        // accountNo, cardNo to line up with the request constructor.
        return CardDetailTransactionRequest(
            benefitId, citizenId, yearMonth, accountNo, cardNo
        )
    }

    override fun validateResponse(result: CardDetailTransactionResponse): Observable<CardDetailTransactionResponseModel> {
        // Rejected status codes raise a ServiceException with the header's code and description;
        // an accepted status with a null payload raises RESPONSE_IS_NULL.
        return if (result.headerResp.statusCode in validStatusCodes()) {
            result.cardDetailTransactionResp?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode, result.headerResp.statusDesc
            )

        }

    }

    /**
     * Each setter overwrites one field and returns this; values persist on the instance until they
     * are set again.
     */
    fun setBenefitId(benefitId: String): BenefitStatementRequest {
        this.benefitId = benefitId
        return this
    }

    fun setCitizenId(citizenId: String): BenefitStatementRequest {
        this.citizenId = citizenId
        return this
    }

    fun setYearMonth(yearMonth: String): BenefitStatementRequest {
        this.yearMonth = yearMonth
        return this
    }

    fun setAccountNo(accountNo: String): BenefitStatementRequest {
        this.accountNo = accountNo
        return this
    }

    fun setCardNo(cardNo: String): BenefitStatementRequest {
        this.cardNo = cardNo
        return this
    }


}
