/*
 * Fetches profile data with a fixed GetMyWalletRequest and unwraps it through the BaseUseCase
 * hooks. There is no onBeforeRequest check, and validateResponse emits profileData or throws a
 * ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ProfileLookupRequest(
    api: GetMyWalletService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetMyWalletRequest, GetMyWalletResponse, GetMyWalletResponseModel, GetMyWalletService>(api, schedulerProvider) {


    /**
     * No setter or validation exists, so every request sends this same default GetMyWalletRequest.
     */
    private var request = GetMyWalletRequest()

    override fun validateResponse(result: GetMyWalletResponse): Observable<GetMyWalletResponseModel> {
        // A rejected status throws the header's code and description; an accepted one with null
        // profileData throws RESPONSE_IS_NULL.
        if (result.headerResp.statusCode in validStatusCodes()) {
            result.profileData?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        } else {
            throw ServiceException(
                result.headerResp.statusCode, result.headerResp.statusDesc
            )
        }
    }

    /**
     * Returns the same instance on every call rather than building a new one.
     */
    override fun createRequestParam(): GetMyWalletRequest = request

}
