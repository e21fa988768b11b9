/*
 * Fetches accounts for a netbank user through GetAccountFromNetbankRunner. Chained setters store
 * the username and customer CIF, and onBeforeRequest checks them for blanks. They are then sent as
 * a GetAccountFromNetbankRequest, and the reply is unwrapped into a one-item Observable of
 * bankAcctFromNetbankResp.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class NetbankCustomerUseCase(
        api: GetAccountFromNetbankRunner,
        schedulerProvider : SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<GetAccountFromNetbankRequest, GetAccountFromNetbankResponse, GetAccountFromNetbankResponseModel, GetAccountFromNetbankRunner>(api, schedulerProvider) {

    private var netbankUser = ""
    private var netbankCustCif = ""

    override fun createRequestParam(): GetAccountFromNetbankRequest = buildRequest()

    override fun validateResponse(result: GetAccountFromNetbankResponse): Observable<GetAccountFromNetbankResponseModel> = handleResponse(result as GetAccountFromNetbankResponse)

    override fun onBeforeRequest() {
        // The username is checked first, so when both values are blank the error names
        // USERNAME_IS_NULL; empty or whitespace-only input fails either check.
        if (netbankUser.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "USERNAME_IS_NULL")
        }

        if (netbankCustCif.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "CUST_CIF_IS_NULL")
        }
    }

    protected fun buildRequest(): GetAccountFromNetbankRequest {
        return GetAccountFromNetbankRequest(netbankUser, netbankCustCif)
    }

    protected fun handleResponse(result: GetAccountFromNetbankResponse): Observable<GetAccountFromNetbankResponseModel> {
        val header: HeaderResponse = result.headerResp
        // Non-success status codes are raised with the server's code and description; a success
        // header with no bankAcctFromNetbankResp raises RESPONSE_IS_NULL instead of emitting null.
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        val accountResponse = result.bankAcctFromNetbankResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(accountResponse)
    }

    fun setNetbankUser(netbankUser: String): NetbankCustomerUseCase {
        this.netbankUser = netbankUser
        return this
    }

    fun setNetbankCustCif(netbankCustCIF: String): NetbankCustomerUseCase {
        this.netbankCustCif = netbankCustCIF
        return this
    }

    companion object Code
}
