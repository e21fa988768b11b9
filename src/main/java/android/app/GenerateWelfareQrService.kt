/*
 * Runs QR generation as a UseCase: execute casts the generic request to GenerateWelfareQrRequest,
 * and request fetches a GenerateWelfareQrCall from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.qr.GenerateWelfareQrCall
import io.reactivex.Observable

/*
** Welfare.
*/
open class GenerateWelfareQrService : UseCase<BaseRequest, GenerateWelfareQrResponse>() {

    override fun execute(params: BaseRequest): Observable<GenerateWelfareQrResponse> {
        return request(params as GenerateWelfareQrRequest)
    }

    /**
     * Open, so a subclass can override the request and supply its own Observable.
     */
    open fun request(param: GenerateWelfareQrRequest): Observable<GenerateWelfareQrResponse> {

        val call: GenerateWelfareQrCall = ServiceLocator.create(GenerateWelfareQrCall::class.java)
        return call.request(param)
    }
}
