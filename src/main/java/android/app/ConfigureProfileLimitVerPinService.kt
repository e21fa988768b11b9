/*
 * Sends the VerPin limit change; it takes the same request type as the per-day service but passes
 * it to a different call object from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.setting.ConfigureProfileLimitVerPinCall
import io.reactivex.Observable

open class ConfigureProfileLimitVerPinService : UseCase<BaseRequest, ConfigureProfileLimitResponse>() {

    override fun execute(request: BaseRequest): Observable<ConfigureProfileLimitResponse> {
        // Other BaseRequest types make this cast throw.
        return request(request as ConfigureProfileLimitRequest)
    }

    open fun request(param: ConfigureProfileLimitRequest): Observable<ConfigureProfileLimitResponse> {
        return ServiceLocator.create(ConfigureProfileLimitVerPinCall::class.java).request(param)
    }
}
