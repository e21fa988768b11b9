/*
 * Submits a wallet reference id through PullingBenefitNotificationSubmitCaller and emits the
 * PullingBenefitNotificationSubmitResponseModel from the reply. setWalletRefId stores the id,
 * onBeforeRequest refuses it while it is empty, and buildRequest wraps it in
 * PullingBenefitNotificationSubmitRequest. handleResponse throws on a status code missing from
 * tokens and otherwise emits result.content as received.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class WalletRefUseCase(
        api: PullingBenefitNotificationSubmitCaller,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<PullingBenefitNotificationSubmitRequest, PullingBenefitNotificationSubmitResponse, PullingBenefitNotificationSubmitResponseModel, PullingBenefitNotificationSubmitCaller>(api, schedulerProvider) {

    /**
     * Empty until setWalletRefId runs, and onBeforeRequest treats "" as missing.
     */
    private var walletRefId = ""

    override fun createRequestParam(): PullingBenefitNotificationSubmitRequest {
        return buildRequest()
    }

    override fun validateResponse(response: PullingBenefitNotificationSubmitResponse): Observable<PullingBenefitNotificationSubmitResponseModel> {
        return handleResponse(response as PullingBenefitNotificationSubmitResponse)
    }

    protected open fun buildRequest(): PullingBenefitNotificationSubmitRequest {
        return PullingBenefitNotificationSubmitRequest(walletRefId)
    }

    protected open fun handleResponse(result: PullingBenefitNotificationSubmitResponse): Observable<PullingBenefitNotificationSubmitResponseModel> {
        val header = result.headerResp
        // Any status code not in tokens becomes a ServiceException carrying the server's code and
        // description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        return Observable.just(result.content)
    }

    override fun onBeforeRequest() {
        // Only the exact empty string fails this test, so whitespace ids are sent on.
        if (walletRefId.isEmpty()) throw ServiceException("MISSING_REQUIRE", Code.WALLET_REF_ID_MISSING)
    }

    companion object Code {
        const val WALLET_REF_ID_MISSING = "WALLET_REF_ID_MISSING"
    }

    /**
     * Returns this so the id can be set in a chain on the use case.
     */
    fun setWalletRefId(walletRefId: String): WalletRefUseCase {
        this.walletRefId = walletRefId
        return this
    }
}
