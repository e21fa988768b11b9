/*
 * Sends a per-day limit change by casting the generic request and passing it to the call object
 * that ServiceLocator creates, returning that call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.setting.ConfigureProfileLimitPerDayCall
import io.reactivex.Observable

open class ConfigureProfileLimitPerDayService : UseCase<BaseRequest, ConfigureProfileLimitResponse>() {

    override fun execute(request: BaseRequest): Observable<ConfigureProfileLimitResponse> {
        // A BaseRequest of any other type makes this cast throw.
        return request(request as ConfigureProfileLimitRequest)
    }

    open fun request(param: ConfigureProfileLimitRequest): Observable<ConfigureProfileLimitResponse> {
        return ServiceLocator.create(ConfigureProfileLimitPerDayCall::class.java).request(param)
    }
}
