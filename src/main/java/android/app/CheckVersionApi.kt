package android.app

import com.valdenia.customer.qr.data.api.splash.version.CheckVersionCall
import io.reactivex.Observable

open class CheckVersionApi : UseCase<BaseRequest, CheckVersionResponse>() {

    /**
     * The cast throws ClassCastException if any other BaseRequest type is passed.
     */
    override fun execute(param: BaseRequest): Observable<CheckVersionResponse> =
        request(param as CheckVersionRequest)


    open fun request(param: CheckVersionRequest): Observable<CheckVersionResponse> =
        ServiceLocator.create(CheckVersionCall::class.java).request(param)

}
