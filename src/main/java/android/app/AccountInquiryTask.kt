/*
 * Looks up the cards for one account number. setAccountNo stores it, createRequestParam puts it
 * into a MccMyCardRequest, and validateResponse emits the myCardsResp model from a successful
 * reply.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountInquiryTask(
        api: MyCardService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<MccMyCardRequest, MccMyCardResponse, MccMyCardResponseModel, MyCardService>(api, schedulerProvider = schedulerProvider) {

    /**
     * Nullable, and passed straight into MccMyCardRequest. No check here rejects null or blank.
     */
    private var accountNo: String? = ""

    override fun createRequestParam(): MccMyCardRequest {
        return newRequest()
    }

    protected fun newRequest(): MccMyCardRequest {
        return MccMyCardRequest(accountNo)
    }

    override fun validateResponse(result: MccMyCardResponse): Observable<MccMyCardResponseModel> {
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        // A success status with a null myCardsResp still fails, with a ServiceException whose only
        // argument is "RESPONSE_IS_NULL".
        return (result.myCardsResp ?: throw ServiceException("RESPONSE_IS_NULL")).let {
            Observable.just(it)
        }
    }

    /**
     * Returns this so the setter can be chained before the task is run.
     */
    fun setAccountNo(accountNo: String?): AccountInquiryTask {
        this.accountNo = accountNo
        return this
    }

}
