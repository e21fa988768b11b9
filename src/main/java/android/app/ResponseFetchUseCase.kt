/*
 * Confirms a cardless request through CardlessConfirmService on top of BaseUseCase. setBody stores
 * the request model and createRequestParam wraps it. validateResponse returns cardlessConfirmRes
 * on a success status and throws a ServiceException otherwise.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ResponseFetchUseCase( api: CardlessConfirmService,
                                 schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardlessConfirmRequest, CardlessConfirmResponse, CardlessConfirmResponseModel, CardlessConfirmService>( api, schedulerProvider ) {

    /**
     * Starts as an empty model, which is sent as-is if setBody is never called.
     */
    private var requestBody: CardlessConfirmRequestModel = CardlessConfirmRequestModel()

    /*
    *   New request
    * */

    override fun createRequestParam(): CardlessConfirmRequest {

        return CardlessConfirmRequest( requestBody )
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: CardlessConfirmResponse ): Observable<CardlessConfirmResponseModel> {

        val header = result.headerResp

        // Only status codes contained in SUCCESS_CODE count as success. Any other code throws with
        // the server's status code and description.
        if (SUCCESS_CODE.contains( header.statusCode)) {

            val data = result.cardlessConfirmRes

            return if (data != null) {

                Observable.just(data)

            } else {

                // A success header with a null cardlessConfirmRes is still treated as a failure
                // and thrown from this method.
                throw ServiceException("RESPONSE_IS_NULL")
            }

        } else {

            throw ServiceException( header.statusCode , result.headerResp.statusDesc )
        }

    }

    /**
     * Sets the body.
     * @param body the body
     * @return the response fetch use case
     */

    fun setBody( body: CardlessConfirmRequestModel ) : ResponseFetchUseCase {

        requestBody = body

        // Returns the same instance so calls can be chained.
        return this
    }

}
