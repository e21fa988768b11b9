/*
 * Verifies a netbank username and password through VerifyUserNetBankService. Chained setters store
 * the credentials and sofFlag on the instance, and onBeforeRequest requires the first two to be
 * non-blank. buildRequest sends all three, and handleResponse emits verifyUserNetBankResp once or
 * throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class NetbankLoginUseCase(
        api: VerifyUserNetBankService,
        schedulerProvider : SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<VerifyUserNetBankRequest, VerifyUserNetBankResponse, VerifyUserNetBankResponseModel, VerifyUserNetBankService>(api, schedulerProvider) {
    /**
     * Empty defaults mean a fresh instance fails onBeforeRequest; sofFlag has no check and is sent
     * even when blank.
     */
    private var username = ""
    private var password = ""
    private var sofFlag = ""

    override fun createRequestParam(): VerifyUserNetBankRequest = buildRequest()

    override fun validateResponse(result: VerifyUserNetBankResponse): Observable<VerifyUserNetBankResponseModel> = handleResponse(result as VerifyUserNetBankResponse)

    override fun onBeforeRequest() {
        // Username is checked before password, so only the first missing one is reported.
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
        val header: HeaderResponse = result.headerResp
        // Any status code missing from SUCCESS_CODE is rethrown with its description; a success
        // header without a verifyUserNetBankResp body ends in RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        val verifyAccountResponse = result.verifyUserNetBankResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(verifyAccountResponse)
    }

    companion object Code
}
