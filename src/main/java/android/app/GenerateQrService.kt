/*
 * Use case that sends a QR generation request through a GenerateQrCall from ServiceLocator and
 * emits the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.qr.GenerateQrCall
import io.reactivex.Observable

open class GenerateQrService : UseCase<BaseRequest, GenerateQrResponse>() {
    override fun execute(param: BaseRequest): Observable<GenerateQrResponse> {
        // Throws ClassCastException if given any other BaseRequest subtype.
        return request(param as GenerateQrRequest)
    }

    open fun request(param: GenerateQrRequest): Observable<GenerateQrResponse> {
        // ServiceLocator.create is called again on every request.
        return ServiceLocator.create(GenerateQrCall::class.java).request(param)
    }
}
