/*
 * Sends a citizen ID to the verify executor and reports success as a Boolean. setCitizenId stores
 * the ID that createRequestParam wraps, onBeforeRequest rejects a blank ID, and validateResponse
 * throws a ServiceException for any status code not in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CitizenIdCheck(api: VerifyCitizenExecutor,
                     schedulerProvider: SchedulerProvider = DefaultSchedulerProvider())
    : BaseUseCase<VerifyCitizenRequest, VerifyCitizenResponse, Boolean, VerifyCitizenExecutor>(api, schedulerProvider) {

    /**
     * Empty by default, so a request made without setCitizenId fails the blank check.
     */
    private var citizenId = ""

    override fun createRequestParam(): VerifyCitizenRequest {
        return VerifyCitizenRequest(citizenId)
    }

    override fun onBeforeRequest() {
        if (citizenId.isBlank()) {
            throw ServiceException(MISSING_REQUIRE, CID_IS_NULL)
        }
    }

    override fun validateResponse(result: VerifyCitizenResponse): Observable<Boolean> {

        if (!tokens.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
        }

        // The result is only ever true; a rejected check surfaces as an exception, not as false.
        return Observable.just(true)
    }

    fun setCitizenId(citizenId: String): CitizenIdCheck {
        this.citizenId = citizenId
        return this
    }

    companion object Code {
        private const val MISSING_REQUIRE = "MISSING_REQUIRE"
        private const val CID_IS_NULL = "CID_IS_NULL"
    }
}
