package android.app

import com.valdenia.customer.qr.service.ServiceException

class NetbankLoginUseCase(
        api: VerifyUserNetBankService,
        schedulerProvider : SchedulerProvider = AppSchedulerProvider()) : ServiceRequest(api, schedulerProvider) {
    /**
     * Username and password must be set to non-blank text, while sofFlag may stay empty and is
     * sent as it is.
     */
    private var username = ""
    private var password = ""
    private var sofFlag = ""

    override fun createRequestParam(): BaseRequest = buildRequest()

    override fun handleResult(result: BaseResponse): Observable<*> = handleResponse(result as VerifyUserNetBankResponse)

    /**
     * Username is checked before password, so only the first missing one is reported.
     */
    override fun onBeforeRequest() {
        if (username.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "USERNAME_IS_NULL")
        }

        if (password.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "PASSWORD_IS_NULL")
        }
    }

    fun setUsername(username: String): NetbankLoginUseCase {
        this.username = username
        return this
    }

    fun setPassword(password: String): NetbankLoginUseCase {
        this.password = password
        return this
    }

    fun setSofFlag(sofFlag: String): NetbankLoginUseCase {
        this.sofFlag = sofFlag
        return this
    }

    protected fun buildRequest(): VerifyUserNetBankRequest {
        return VerifyUserNetBankRequest(username, password, sofFlag)
    }

    protected fun handleResponse(result: VerifyUserNetBankResponse): Observable<VerifyUserNetBankResponseModel> {
        val header: HeaderResponseModel = result.getHeaderResp()
        // Status is checked before the body, so an error header wins even when a body is present.
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.getHeaderResp().statusDesc)
        }

        val verifyAccountResponse = result.getVerifyUserNetBankResp() ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(verifyAccountResponse)
    }

    companion object Code
}
