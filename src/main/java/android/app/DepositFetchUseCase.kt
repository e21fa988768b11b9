/*
 * Submits a cardless request through CardlessSubmitService on top of BaseUseCase. setBody stores
 * the request model, createRequestParam wraps it, and validateResponse returns the
 * cardlessSubmitResp body or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class DepositFetchUseCase( api: CardlessSubmitService,
                                    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardlessSubmitRequest, CardlessSubmitResponse, CardlessSubmitResponseModel, CardlessSubmitService>( api, schedulerProvider ) {

    /**
     * Starts as an empty model. No pre-request check is overridden here, so an unset body is sent
     * as-is.
     */
    private var requestBody: CardlessSubmitRequestModel = CardlessSubmitRequestModel()

    /*
    *   New request
    * */

    override fun createRequestParam(): CardlessSubmitRequest {

        return CardlessSubmitRequest( requestBody )
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: CardlessSubmitResponse ): Observable<CardlessSubmitResponseModel> {

        val header = result.headerResp

        // Only status codes listed in SUCCESS_CODE reach the data branch. Any other code throws
        // with the server's code and description.
        if (SUCCESS_CODE.contains( header.statusCode)) {

            val data = result.cardlessSubmitResp

            return if (data != null) {

                Observable.just(data)

            } else {

                // A success status without a cardlessSubmitResp body is still a failure, thrown
                // from this method.
                throw ServiceException("RESPONSE_IS_NULL")
            }

        } else {

            throw ServiceException( header.statusCode , result.headerResp.statusDesc )
        }

    }

    /**
     * Sets the body.
     * @param body the body
     * @return the deposit fetch use case
     */

    fun setBody( body: CardlessSubmitRequestModel ) : DepositFetchUseCase {

        requestBody = body

        // Returns this so setBody can be chained.
        return this
    }

}
