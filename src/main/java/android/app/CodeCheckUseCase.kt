/*
 * Sends a cardless cancel request through CardlessCancelService on top of BaseUseCase. setBody
 * replaces the request model that createRequestParam wraps. validateResponse reduces the reply to
 * a success string or an error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

/**
 *  CodeCheckUseCase
 */

class CodeCheckUseCase( api: CardlessCancelService,
                                 schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CardlessCancelRequest, CardlessCancelResponse, String, CardlessCancelService>( api, schedulerProvider ) {

    /**
     * Starts as an empty model, which is sent as-is if setBody is never called.
     */
    private var requestBody: CardlessCancelRequestModel = CardlessCancelRequestModel()

    /*
    *   New request
    * */

    override fun createRequestParam(): CardlessCancelRequest {

        return CardlessCancelRequest( requestBody )
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: CardlessCancelResponse ): Observable<String> {

        val header = result.headerResp

        if (SUCCESS_CODE.contains( header.statusCode)) {

            // Emits the first entry of SUCCESS_CODE rather than the server's own code, so every
            // success yields the same value.
            return Observable.just(SUCCESS_CODE[0])

        } else {

            // Failure is emitted as Observable.error instead of being thrown, carrying the
            // server's status code and description.
            return Observable.error(ServiceException( header.statusCode , header.statusDesc ))
        }

    }

    /**
     * Sets the body.
     * @param body the body
     * @return the code check use case
     */

    fun setBody( body: CardlessCancelRequestModel ) : CodeCheckUseCase {

        requestBody = body

        return this
    }

}
