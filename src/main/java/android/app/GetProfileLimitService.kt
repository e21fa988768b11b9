/*
 * Reads the profile limits by casting the generic request to GetProfileLimitRequest and forwarding
 * it to the call object that ServiceLocator creates.
 */
package android.app

import com.valdenia.customer.qr.data.api.setting.GetProfileLimitCall
import io.reactivex.Observable

open class GetProfileLimitService : UseCase<BaseRequest, GetProfileLimitResponse>() {

    override fun execute(request: BaseRequest): Observable<GetProfileLimitResponse> {
        // Throws if given another request type.
        return request(request as GetProfileLimitRequest)
    }

    open fun request(param: GetProfileLimitRequest): Observable<GetProfileLimitResponse> {
        return ServiceLocator.create(GetProfileLimitCall::class.java).request(param)
    }

}
