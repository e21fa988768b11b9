/*
 * Verifies an account card through VerifyAccountCardApi. Callers chain the setters, each returning
 * this, to fill instance fields. onBeforeRequest rejects blank required fields with
 * MISSING_REQUIRE, and createRequestParam packs the five fields into a request. validateResponse
 * turns the reply into a one-item Observable or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CardRegistrationUseCase(
        api: VerifyAccountCardApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<VerifyAccountCardRequest, VerifyAccountCardResponse, VerifyAccountCardResponseModel, VerifyAccountCardApi>(api, schedulerProvider) {

    /**
     * Fields start empty, so a fresh instance fails onBeforeRequest until the four required
     * setters are called.
     */
    private var accountCard = ""
    private var pin = ""
    private var citizenId = ""
    private var dateOfBirth = ""
    private var sofFlag = ""

    override fun createRequestParam(): VerifyAccountCardRequest = buildRequest()

    override fun validateResponse(result: VerifyAccountCardResponse): Observable<VerifyAccountCardResponseModel> = handleResponse(result as VerifyAccountCardResponse)

    override fun onBeforeRequest() {
        // Checks run in this order, so with card and PIN both blank only CARD_NUMBER_IS_NULL is
        // reported; sofFlag is never checked and may be sent blank.
        if (accountCard.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "CARD_NUMBER_IS_NULL")
        }

        if (pin.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ATM_PIN_IS_NULL")
        }

        if (citizenId.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "CID_IS_NULL")
        }

        if (dateOfBirth.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "DATE_OF_BIRTH_IS_NULL")
        }
    }

    fun setAccountCard(accoundCard: String): CardRegistrationUseCase {
        this.accountCard = accoundCard
        return this
    }

    fun setPin(pin: String): CardRegistrationUseCase {
        this.pin = pin
        return this
    }

    fun setCitizenId(citizenId: String): CardRegistrationUseCase {
        this.citizenId = citizenId
        return this
    }

    fun setDateOfBirth(date: String): CardRegistrationUseCase {
        this.dateOfBirth = date
        return this
    }
    fun setSofFlag(sofFlag: String): CardRegistrationUseCase {
        this.sofFlag = sofFlag
        return this
    }

    protected fun buildRequest(): VerifyAccountCardRequest {
        return VerifyAccountCardRequest(accountCard, pin, citizenId, dateOfBirth, sofFlag)
    }

    protected fun handleResponse(result: VerifyAccountCardResponse): Observable<VerifyAccountCardResponseModel> {
        val header: HeaderResponse = result.headerResp
        // A status code outside SUCCESS_CODE becomes a ServiceException with the server's code and
        // description; a success header without verifyAccountCardResp still fails with
        // RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        val cardRegistration = result.verifyAccountCardResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(cardRegistration)
    }

    companion object Code
}
