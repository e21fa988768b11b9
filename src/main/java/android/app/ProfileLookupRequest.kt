package android.app

import com.valdenia.customer.qr.service.ServiceException

class ProfileLookupRequest(
    api: ProfileApi2,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) :
    BaseUseCase<ProfileBody2, ProfileResponse2, ProfileData>(api, schedulerProvider) {


    /**
     * No setter or validation exists, so every request sends this same default ProfileBody2.
     */
    private var request = ProfileBody2()

    override fun handleResponse(result: ProfileResponse2): Observable<ProfileData> {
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
