/*
 * Submits a confirm-benefit-payment request built from a settings model supplied through the
 * chainable setSettings. The reply status maps to the first SUCCESS_CODE entry, or to a
 * ServiceException with the server's code and description. If setSettings is never called, a
 * default-constructed model is sent, because there is no onBeforeRequest check here.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class UpdateSettingsUseCase(
    api: ConfirmBenefitPaymentService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ConfirmBenefitPaymentRequest, ConfirmBenefitPaymentResponse, String, ConfirmBenefitPaymentService>(api, schedulerProvider) {

    override fun createRequestParam(): ConfirmBenefitPaymentRequest = createRequest()

    override fun validateResponse(response: ConfirmBenefitPaymentResponse): Observable<String> = handleResponse(response as ConfirmBenefitPaymentResponse)

    private var settings: ConfirmBenefitPaymentRequestModel = ConfirmBenefitPaymentRequestModel()

    protected fun createRequest(): ConfirmBenefitPaymentRequest = ConfirmBenefitPaymentRequest(settings)

    protected fun handleResponse(result: ConfirmBenefitPaymentResponse): Observable<String> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            Observable.just(SUCCESS_CODE[0])
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    /**
     * Set Settings
     */
    fun setSettings(body: ConfirmBenefitPaymentRequestModel): UpdateSettingsUseCase {
        // Replaces the whole model; earlier settings are not merged.
        this.settings = body
        return this
    }
}
