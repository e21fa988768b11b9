/*
 * Validates a user by mobile number and user ID through the BaseUseCase hooks. Chained setters
 * fill both fields, and onBeforeRequest requires each to be non-blank. createRequestParam passes
 * them to ValidateUserRequest, and validateResponse emits the getRegisterUserResp() payload or
 * throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class UserIdLookupRequest(
    api: ValidateUserCaller,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ValidateUserRequest, ValidateUserResponse, ValidateUserResponseModel, ValidateUserCaller>(
    api, schedulerProvider
) {

    companion object

    private var mobileNumber: String = ""
    private var userId: String = ""

    /**
     * Unlike DeviceRegistrationRequest, "0" passes these checks; only empty or whitespace-only
     * values are rejected, with the mobile number checked first.
     */
    override fun onBeforeRequest() {

        if (mobileNumber.isBlank())
            throw ServiceException(
                "MISSING_REQUIRE", "MOBILE_NUMBER_IS_INVALID"
            )

        if (userId.isBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "USER_ID_IS_INVALID"
            )

    }

    override fun createRequestParam(): ValidateUserRequest {
        return ValidateUserRequest(mobileNumber, userId)
    }

    override fun validateResponse(result: ValidateUserResponse): Observable<ValidateUserResponseModel> {
        // A rejected status throws the header's code and description; an accepted status with a
        // null payload throws RESPONSE_IS_NULL.
        if (result.headerResp.statusCode in validStatusCodes()) {
            result.getRegisterUserResp()?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode,
                result.headerResp.statusDesc
            )
        }
    }

    /**
     * Overwrites the stored value and returns this for chaining; the value persists on the
     * instance until set again.
     */
    fun setMobileNumber(number: String): UserIdLookupRequest {
        this.mobileNumber = number
        return this
    }

    fun setUserId(userId: String): UserIdLookupRequest {
        this.userId = userId
        return this
    }

}
