/*
 * Certifies a citizen's laser number by sending ID, names, birth date and laser number, guarded by
 * an attempt counter and a lockout timestamp stored in SecureConfig. onBeforeRequest checks the
 * required fields, refuses calls during an active lockout, starts a lockout once three attempts
 * have been counted, and otherwise counts the attempt. A response accepted by validateResponse
 * clears both counter and timestamp, so only unaccepted attempts accumulate.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.util.Date
import io.reactivex.Observable

class CertifyLaserUseCase(
        api: CertifyLaserService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<CertifyLaserRequest, CertifyCitizenLaserResponse, String, CertifyLaserService>(api, schedulerProvider) {
  companion object

  private var laserNumber = ""
  private var citizenId = ""
  private var firstName = ""
  private var lastName = ""
  private var birthDate = ""

  override fun createRequestParam(): CertifyLaserRequest {
    return buildRequest()
  }

  protected fun buildRequest(): CertifyLaserRequest {
    return CertifyLaserRequest(citizenId,
            firstName,
            lastName,
            birthDate,
            laserNumber)
  }

  override protected fun validateResponse(result: CertifyCitizenLaserResponse): Observable<String> {
    val data: HeaderResponse = result.headerResp
    if (!getTokens().contains(data.getStatusCode())) {
      throw ServiceException(data.getStatusCode(), data.getStatusDesc())
    }
    resetDopaState()
    // Emits the first element of getTokens() rather than any response content.
    return Observable.just(getTokens().get(0))
  }

  override fun onBeforeRequest() {
    // The superclass check runs first, so its failures take precedence over the field checks
    // below.
    super.onBeforeRequest()
    if (citizenId.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "CID_IS_NULL")
    }
    if (laserNumber.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "LASER_NUMBER_IS_NULL")
    }
    if (firstName.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "FIRST_NAME_IS_NULL")
    }
    if (lastName.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "LAST_NAME_IS_NULL")
    }
    if (birthDate.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "BIRTHDATE_IS_NULL")
    }

    // Still inside the 5 minute lockout
    if (isDopaTimestampActive()) {
      throw ServiceException("CI189")
    }
    // Lockout over: clear the timestamp
    SecureConfig.putLong(
        "com.valdenia.customer.qr.CachedDopaTimestamp", 0L)

    // Check counter
    if (isDopaCounterExceeded()) {
      // Reset the counter and start the lockout now
      SecureConfig.putInt("com.valdenia.customer.qr.CachedDopaCounter", 0)
      // Example: three counted attempts leave the counter at 3, so the fourth call lands here,
      // zeroes the counter and stamps the current time, and calls in the next 300 seconds then
      // throw CI189.
      SecureConfig.putLong("com.valdenia.customer.qr.CachedDopaTimestamp", Date().time)
      throw ServiceException("CI188")
    }
    // Increment counter before attempting
    incrementDopaCounter()
  }

  private fun isDopaCounterExceeded(): Boolean {
    // A count of 3 or more is exceeded; 0 is used when nothing is stored yet.
    return SecureConfig.getInt("com.valdenia.customer.qr.CachedDopaCounter", 0) >= 3
  }

  private fun incrementDopaCounter() {
    val current = SecureConfig.getInt("com.valdenia.customer.qr.CachedDopaCounter", 0)
    SecureConfig.putInt("com.valdenia.customer.qr.CachedDopaCounter", current + 1)
  }

  private fun resetDopaState() {
    SecureConfig.putInt("com.valdenia.customer.qr.CachedDopaCounter", 0)
    SecureConfig.putLong("com.valdenia.customer.qr.CachedDopaTimestamp", 0L)
  }

  private fun isDopaTimestampActive(): Boolean {
    val timestamp = SecureConfig.getLong("com.valdenia.customer.qr.CachedDopaTimestamp", 0L)
    if (timestamp <= 0L) return false
    // Elapsed milliseconds divided by 1000 give seconds, compared against 300; a stamp 200,000 ms
    // old gives 200 and is still active, while 301,000 ms gives 301 and is not.
    val minutesPassed = ((Date().time - timestamp) / 1000)
    return minutesPassed <= 5 * 60
  }

  fun withCitizenId(citizenId: String): CertifyLaserUseCase {
    this.citizenId = citizenId
    return this
  }

  fun withLaserNumber(laserId: String): CertifyLaserUseCase {
    this.laserNumber = laserId
    return this
  }

  fun withName(firstName: String, lastName: String): CertifyLaserUseCase {
    this.firstName = firstName
    this.lastName = lastName
    return this
  }

  fun withBirthDate(birthDate: String): CertifyLaserUseCase {
    this.birthDate = birthDate
    return this
  }
}
