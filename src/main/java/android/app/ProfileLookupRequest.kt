package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ProfileLookupRequest(
    api: ProfileApi2,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ProfileBody2, ProfileResponse2, GetMyWalletResponseModel, ProfileApi2>(api, schedulerProvider) {


    /**
     * No setter or validation exists, so every request sends this same default ProfileBody2.
     */
    private var request = ProfileBody2()

    override fun validateResponse(result: ProfileResponse2): Observable<GetMyWalletResponseModel> {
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
     * Returns the same object on every call, not a new one.
     */
    override fun createRequestParam(): ProfileBody2 = request

}
