/*
 * Submits a confirm-wallet-payment request whose whole body is a request model supplied through
 * the chainable setPreferences. The reply is reduced to the first SUCCESS_CODE entry or a
 * ServiceException. If setPreferences is never called, a default-constructed model is sent.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class UpdatePreferencesUseCase(
    api: PullingGWalletNotificationSubmitService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ConfirmGWalletPaymentRequest, ConfirmGWalletPaymentResponse, String, PullingGWalletNotificationSubmitService>(
    api,
    schedulerProvider
) {

    override fun createRequestParam(): ConfirmGWalletPaymentRequest = createRequest()

    override fun validateResponse(response: ConfirmGWalletPaymentResponse): Observable<String> =
        handleResponse(response as ConfirmGWalletPaymentResponse)

    /**
     * setPreferences replaces this whole model; no field-level merge is done.
     */
    private var preferences: ConfirmGWalletPaymentRequestModel = ConfirmGWalletPaymentRequestModel()

    protected fun createRequest(): ConfirmGWalletPaymentRequest =
        ConfirmGWalletPaymentRequest(preferences)

    protected fun handleResponse(result: ConfirmGWalletPaymentResponse): Observable<String> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * Emits the first SUCCESS_CODE entry; the reply body is not read.
             */
            Observable.just(SUCCESS_CODE[0])
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    /**
     * Set Preferences
     */
    fun setPreferences(body: ConfirmGWalletPaymentRequestModel): UpdatePreferencesUseCase {
        this.preferences = body
        return this
    }
}
