/*
 * Sends the device's FCM token to UpdateTokenService on top of BaseUseCase. setFcmToken stores the
 * token that createRequestParam wraps, and validateResponse maps the reply to a success string or
 * a thrown ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

internal class FcmTokenUseCase( api: UpdateTokenService,
                                schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<UpdateTokenRequest, UpdateTokenResponse, String, UpdateTokenService>( api, schedulerProvider ) {

    /**
     * Starts empty. This class overrides no pre-request check, so an unset token is sent as an
     * empty string.
     */
    private var fcmToken : String = ""

    /*
    *   New request
    * */

    override fun createRequestParam(): UpdateTokenRequest {

        return UpdateTokenRequest(fcmToken)
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: UpdateTokenResponse ): Observable<String> {

        val header = result.headerResp

        if (SUCCESS_CODE.contains( header.statusCode)) {

            // On success it emits the first SUCCESS_CODE entry, not any reply data.
            return Observable.just(SUCCESS_CODE[0])

        } else {

            // Unlike the Observable.error used in CodeCheckUseCase, failure here is thrown
            // directly.
            throw ServiceException( header.statusCode , result.headerResp.statusDesc )
        }

    }

    /**
     * Sets the fcm token
     * @param fcmToken the FCM token
     * @return the fcm token use case
     */

    fun setFcmToken( fcmToken: String ) : FcmTokenUseCase {
        this.fcmToken = fcmToken
        return this
    }


}
