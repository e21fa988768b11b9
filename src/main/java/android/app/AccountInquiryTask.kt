package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountInquiryTask(
        api: MyCardService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<MyCardRequest, MyCardResponse, MyCardResponseModel, MyCardService>(api, schedulerProvider = schedulerProvider) {

    /**
     * Nullable, and passed straight into MyCardRequest. No check here rejects null or blank.
     */
    private var accountNo: String? = ""

    override fun createRequestParam(): MyCardRequest {
        return newRequest()
    }

    protected fun newRequest(): MyCardRequest {
        return MyCardRequest(accountNo)
    }

    override fun validateResponse(result: MyCardResponse): Observable<MyCardResponseModel> {
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        // A success header without myCardsResp still fails with RESPONSE_IS_NULL.
        return (result.myCardsResp ?: throw ServiceException("RESPONSE_IS_NULL")).let {
            Observable.just(it)
        }
    }

    /**
     * Returns this so setters can be chained.
     */
    fun setAccountNo(accountNo: String?): AccountInquiryTask {
        this.accountNo = accountNo
        return this
    }

}
