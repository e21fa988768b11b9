/*
 * Submits a wallet reference id to PullingGWalletPaymentRequestService and emits the
 * PullingGWalletNotificationSubmitResponseModel from the reply. setWalletRefId stores the id,
 * onBeforeRequest refuses it while it is still empty, and buildRequest wraps it in
 * PullingGWalletNotificationSubmitRequest2. After the status check against tokens, handleResponse
 * emits result.content with no null check of its own.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class WalletContentUseCase(
        api: PullingGWalletPaymentRequestService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<PullingGWalletNotificationSubmitRequest2, PullingGWalletNotificationSubmitResponse, PullingGWalletNotificationSubmitResponseModel, PullingGWalletPaymentRequestService>(api, schedulerProvider) {

    /**
     * The empty string marks the id as unset, and that is the value onBeforeRequest tests.
     */
    private var walletRefId = ""

    override fun createRequestParam(): PullingGWalletNotificationSubmitRequest2 {
        return buildRequest()
    }

    override fun validateResponse(response: PullingGWalletNotificationSubmitResponse): Observable<PullingGWalletNotificationSubmitResponseModel> {
        return handleResponse(response as PullingGWalletNotificationSubmitResponse)
    }

    protected open fun buildRequest(): PullingGWalletNotificationSubmitRequest2 {
        return PullingGWalletNotificationSubmitRequest2(walletRefId)
    }

    protected open fun handleResponse(result: PullingGWalletNotificationSubmitResponse): Observable<PullingGWalletNotificationSubmitResponseModel> {
        val header = result.headerResp
        // An unlisted status code is thrown with the server's code and description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        return Observable.just(result.content)
    }

    override fun onBeforeRequest() {
        // isEmpty catches only "", so an id such as " " passes here, unlike the isNullOrBlank
        // check in MobileNumberUseCase.
        if (walletRefId.isEmpty()) throw ServiceException("MISSING_REQUIRE", Code.WALLET_REF_ID_MISSING)
    }

    companion object Code {
        const val WALLET_REF_ID_MISSING = "WALLET_REF_ID_MISSING"
    }

    /**
     * Returns this so the id can be set in a chain before the request is built.
     */
    fun setWalletRefId(walletRefId: String): WalletContentUseCase {
        this.walletRefId = walletRefId
        return this
    }
}
