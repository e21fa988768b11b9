/*
 * Fetches cardless information through CardlessInfoService on top of BaseUseCase. setBody stores
 * the request model and createRequestParam wraps it. validateResponse then returns the reply's
 * content field, or throws a ServiceException on a failing status or a missing body.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

/**
 *  WelfareFetchUseCase
 */

class WelfareFetchUseCase( api: CardlessInfoService,
                                    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardlessInfoRequest, CardlessInfoResponse, CardlessInfoResponseModel, CardlessInfoService>( api, schedulerProvider ) {

    /**
     * Starts as an empty model. No pre-request check is overridden here, so an unset body is sent
     * unchanged.
     */
    private var requestBody: CardlessInfoRequestModel = CardlessInfoRequestModel()

    /*
    *   New request
    * */

    override fun createRequestParam(): CardlessInfoRequest {

        return CardlessInfoRequest( requestBody )
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: CardlessInfoResponse ): Observable<CardlessInfoResponseModel> {

        val header = result.headerResp

        // A status code counts as success only if SUCCESS_CODE contains it. Any other code throws
        // with the server's status code and description.
        if (SUCCESS_CODE.contains( header.statusCode)) {

            val data = result.content

            return if (data != null) {

                Observable.just(data)

            } else {

                // A success status with null content is still treated as a failure, thrown
                // directly rather than emitted.
                throw ServiceException("RESPONSE_IS_NULL")
            }

        } else {

            throw ServiceException( header.statusCode , result.headerResp.statusDesc )
        }

    }

    /**
     * Sets the body.
     * @param body the body
     * @return the welfare fetch use case
     */

    fun setBody( body: CardlessInfoRequestModel ) : WelfareFetchUseCase {

        requestBody = body

        // Returns this so setBody can be chained.
        return this
    }

}
