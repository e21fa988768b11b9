/*
 * Looks up a receiver profile from an id type, an id and two optional source ids, and emits the
 * profile carried in the reply. The setters store the four values, and onBeforeRequest demands the
 * first two. buildRequest passes all four to GetReceiverProfileRequest in that order, and
 * handleResponse checks the status before unwrapping the payload.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AnyIdRegistrationUseCase(
    api: GetReceiverProfileService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetReceiverProfileRequest, GetReceiverProfileResponse, ReceiverProfileResponse, GetReceiverProfileService>(api, schedulerProvider) {

    private var anyIdType: String = ""
    private var anyId: String = ""
    private var fromAcctId: String = ""
    private var ewalletId: String = ""

    override fun createRequestParam(): GetReceiverProfileRequest = buildRequest()
    override fun validateResponse(response: GetReceiverProfileResponse): Observable<ReceiverProfileResponse> = handleResponse(response as GetReceiverProfileResponse)

    protected fun handleResponse(result: GetReceiverProfileResponse): Observable<ReceiverProfileResponse> {
        val statusCode: String = result.headerResp.statusCode
        // The status is tested before the payload, so a failed reply reports its own code and
        // description even when receiverProfileResp is also null.
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)
        // A listed status with no profile is still a failure, raised with the single-argument
        // ServiceException.
        val response = result.receiverProfileResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    override fun onBeforeRequest() {
        if (anyIdType.isBlank()) throw ServiceException("MISSING_REQUIRE", "ANY_ID_TYPE_IS_INVALID")
        // fromAcctId and ewalletId are not checked, and they go out as empty strings when their
        // setters are never called.
        if (anyId.isBlank()) throw ServiceException("MISSING_REQUIRE", "ANY_ID_IS_INVALID")
    }

    protected fun buildRequest() = GetReceiverProfileRequest(anyIdType, anyId, fromAcctId, ewalletId)

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setAnyIdType(anyIdType: String) = apply {
        this.anyIdType = anyIdType
    }

    fun setAnyId(anyId: String) = apply {
        this.anyId = anyId
    }

    fun setFromAcctId(fromAcctID: String) = apply {
        this.fromAcctId = fromAcctID
    }

    fun setEwalletId(ewalletId: String) = apply {
        this.ewalletId = ewalletId
    }

    companion object
}
