/*
 * Checks a citizen's ID, names, birth date and laser ID with the verify executor while counting
 * attempts. onBeforeRequest checks the required fields, then the cooldown, then the attempt
 * counter, and it increments the counter before each request goes out. validateResponse clears
 * both the counter and the timestamp only when the status code is accepted, so replies that fail
 * the status check keep counting. Setters fill the five fields that createRequestParam passes to
 * the request.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.util.Date
import io.reactivex.Observable

/**
 * Verifies a citizen's details with a laser ID. Attempts are limited through a counter and a
 * timestamp kept in SecureConfig, so the limit is shared by every instance.
 */
class CitizenVerification(api: VerifyLaserExecutor, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider())
    : BaseUseCase<VerifyCitizenLaserRequest, VerifyCitizenLaserResponse, String, VerifyLaserExecutor>(api, schedulerProvider) {

    private var laserId = ""
    private var citizenId = ""
    private var firstName = ""
    private var lastName = ""
    private var birthDate = ""

    override fun createRequestParam(): VerifyCitizenLaserRequest {
        return VerifyCitizenLaserRequest(citizenId, firstName, lastName, birthDate, laserId)
    }

    override fun validateResponse(result: VerifyCitizenLaserResponse): Observable<String> {

        if (!tokens.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
        }

        // The reset comes after the status check passes, so a rejected reply leaves the count as
        // onBeforeRequest raised it.
        resetCounter()
        // Emits the first entry of tokens rather than the status code received.
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        if (citizenId.isBlank()) {
            throw ServiceException(MISSING_REQUIRE, CID_IS_NULL)
        }

        if (firstName.isBlank()) {
            throw ServiceException(MISSING_REQUIRE, FIRST_NAME_IS_NULL)
        }

        if (lastName.isBlank()) {
            throw ServiceException(MISSING_REQUIRE, LAST_NAME_IS_NULL)
        }

        if (birthDate.isBlank()) {
            throw ServiceException(MISSING_REQUIRE, BIRTHDATE_IS_NULL)
        }

        // A cooldown stamped by an earlier CI188 blocks every attempt with CI189 until it expires.
        if (isCoolingDown()) {
            throw ServiceException(CI189)
        }

        // This line is reached only when no cooldown is active, so it clears an expired timestamp
        // and isCoolingDown stops comparing against it.
        SecureConfig.putLong(KEY_CACHED_DOPA_TIMESTAMP, 0)

        // Trace: three requests raise the counter to 3. The fourth finds 3, resets the counter,
        // stamps the current time and throws CI188. Requests made in about the next five minutes
        // then get CI189.
        if (isRateLimited()) {
            SecureConfig.putInt(KEY_CACHED_DOPA_COUNTER, 0)
            SecureConfig.putLong(KEY_CACHED_DOPA_TIMESTAMP, Date().time)
            throw ServiceException(CI188)
        }

        incrementCounter()
    }

    private fun isRateLimited(): Boolean {
        return SecureConfig.getInt(KEY_CACHED_DOPA_COUNTER, 0) >= 3
    }

    private fun incrementCounter() {

        val currentCounter = SecureConfig.getInt(KEY_CACHED_DOPA_COUNTER, 0)
        SecureConfig.putInt(KEY_CACHED_DOPA_COUNTER, currentCounter + 1)
    }

    private fun resetCounter() {
        SecureConfig.putInt(KEY_CACHED_DOPA_COUNTER, 0)
        SecureConfig.putLong(KEY_CACHED_DOPA_TIMESTAMP, 0)
    }

    private fun isCoolingDown(): Boolean {

        val timestamp = SecureConfig.getLong(KEY_CACHED_DOPA_TIMESTAMP, 0)

        if (timestamp <= 0) {
            return false
        }

        val timeDiff = Date().time - timestamp

        // Integer division truncates, so the cooldown lasts until more than 300 whole seconds have
        // passed. An elapsed 300999 ms gives 300 and still counts as cooling down.
        return timeDiff / 1000 <= 300     // in seconds
    }

    fun setCitizenId(citizenId: String): CitizenVerification {
        this.citizenId = citizenId
        return this
    }

    fun setLaserId(laserId: String): CitizenVerification {
        this.laserId = laserId
        return this
    }

    fun setName(firstName: String, lastName: String): CitizenVerification {
        this.firstName = firstName
        this.lastName = lastName
        return this
    }

    fun setBirthDate(birthDate: String): CitizenVerification {
        this.birthDate = birthDate
        return this
    }

    companion object Code {
        private const val CI189 = "CI189"
        private const val CI188 = "CI188"
        private const val MISSING_REQUIRE = "MISSING_REQUIRE"
        private const val CID_IS_NULL = "CID_IS_NULL"
        private const val FIRST_NAME_IS_NULL = "FIRST_NAME_IS_NULL"
        private const val LAST_NAME_IS_NULL = "LAST_NAME_IS_NULL"
        private const val BIRTHDATE_IS_NULL = "BIRTHDATE_IS_NULL"
        private const val KEY_CACHED_DOPA_TIMESTAMP = "com.valdenia.customer.qr.CachedDopaTimestamp"
        private const val KEY_CACHED_DOPA_COUNTER = "com.valdenia.customer.qr.CachedDopaCounter"
    }

}
