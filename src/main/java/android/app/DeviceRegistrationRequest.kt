/*
 * Collects device and user details for a device registration and sends them through the
 * BaseUseCase hooks. Chained setters fill string fields, and onBeforeRequest rejects missing
 * values in a fixed order. createRequestParam passes all eleven fields positionally to
 * RegisterUserRequest. validateResponse emits the ValidateResponse payload or throws a
 * ServiceException built from the header.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class DeviceRegistrationRequest(
    api: RegisterUserCaller,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()

) : BaseUseCase<RegisterUserRequest, RegisterUserResponse, ValidateResponse, RegisterUserCaller>(
        api, schedulerProvider
    ) {

    companion object

    /**
     * Fields start empty, so any checked field never set fails onBeforeRequest; tcVersion has no
     * check and may go out empty.
     */
    private var mobileNumber: String = ""
    private var osName: String = ""
    private var osVersion: String = ""
    private var brand: String = ""
    private var model: String = ""
    private var fcmToken: String = ""
    private var tcVersion: String = ""
    private var mobilePin: String = ""
    // No setters: always sent empty
    private var appVersion: String = ""
    /**
     * Like appVersion, deviceType has no setter and keeps its empty default.
     */
    private var deviceType: String = ""
    private var userId: String = ""

    override fun onBeforeRequest() {
        // The first failing check wins, so the error names only one field. Mobile number and user
        // ID reject "0" as well as blank or whitespace-only text; for example,
        // setMobileNumber("0") yields MOBILE_NUMBER_IS_INVALID.
        if (mobileNumber.isBlank() or (mobileNumber == "0"))
            throw ServiceException("MISSING_REQUIRE", "MOBILE_NUMBER_IS_INVALID")

        if (osName.isBlank())
            throw ServiceException("MISSING_REQUIRE", "OS_IS_NULL")

        if (osVersion.isBlank())
            throw ServiceException("MISSING_REQUIRE", "OS_VERSION_IS_NULL")

        if (brand.isBlank())
            throw ServiceException("MISSING_REQUIRE", "BRAND_IS_NULL")

        if (model.isBlank())
            throw ServiceException("MISSING_REQUIRE", "MODEL_IS_NULL")

        if (fcmToken.isBlank())
            throw ServiceException("MISSING_REQUIRE", "FCM_TOKEN_IS_NULL")

        // mobilePin is only checked for blank text; its length and content are not checked here.
        if (mobilePin.isBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "MOBILE_PIN_IS_INVALID"
            )

        if (userId.isBlank() or (userId == "0"))
            throw ServiceException(
                "MISSING_REQUIRE",
                "USER_ID_IS_INVALID"
            )
    }

    override fun createRequestParam(): RegisterUserRequest {
        // Arguments are positional, so their order must line up with RegisterUserRequest's
        // constructor.
        return RegisterUserRequest(
            mobileNumber,
            osName,
            osVersion,
            brand,
            model,
            fcmToken,
            tcVersion,
            mobilePin,
            appVersion,
            deviceType,
            userId
        )
    }

    override fun validateResponse(result: RegisterUserResponse): Observable<ValidateResponse> {
        // An accepted status with a null getRegisterUserResp() throws RESPONSE_IS_NULL; any other
        // status throws the server's code and description.
        if (result.headerResp.statusCode in validStatusCodes()) {
            result.getRegisterUserResp()?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode, result.headerResp.statusDesc
            )
        }
    }

    /**
     * Each setter overwrites one field and returns this, so a registration can be built as one
     * chain of calls.
     */
    fun setMobileNumber(number: String): DeviceRegistrationRequest {
        mobileNumber = number
        return this
    }

    fun setOsName(os: String): DeviceRegistrationRequest {
        osName = os
        return this
    }

    fun setOsVersion(osVersion: String): DeviceRegistrationRequest {
        this.osVersion = osVersion
        return this
    }

    fun setBrand(brand: String): DeviceRegistrationRequest {
        this.brand = brand
        return this
    }

    fun setModel(model: String): DeviceRegistrationRequest {
        this.model = model
        return this
    }

    fun setFcmToken(token: String): DeviceRegistrationRequest {
        this.fcmToken = token
        return this
    }

    fun setMobilePin(pin: String): DeviceRegistrationRequest {
        mobilePin = pin
        return this
    }

    /**
     * tcVersion is the only settable field that onBeforeRequest does not check.
     */
    fun setTcVersion(tcVersion: String): DeviceRegistrationRequest {
        this.tcVersion = tcVersion
        return this
    }

    fun setUserId(userId: String): DeviceRegistrationRequest {
        this.userId = userId
        return this
    }


}
