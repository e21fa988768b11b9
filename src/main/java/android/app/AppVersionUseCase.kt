/*
 * Asks CheckVersionApi for the latest version info and returns either the version model or a
 * ServiceException telling the caller to block, alert or force an update. setCurrentVersion stores
 * the running version and onBeforeRequest checks its format. validateResponse compares it through
 * buildAlertException and isUpdateRequired. The request itself carries no version.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AppVersionUseCase(
    api: CheckVersionApi,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<CheckVersionRequest, CheckVersionResponse, CheckVersionResponseModel, CheckVersionApi>(api, schedulerProvider) {

    /**
     * This default is used when setCurrentVersion is never called, and it is compared against the
     * server's androidVersion.
     */
    private var currentVersion: String = "0.0.0"

    override fun createRequestParam(): CheckVersionRequest {
        return createBody()
    }

    override fun onBeforeRequest() {
        if (currentVersion.isBlank()) {
            throw ServiceException("MISSING_REQUIRE" ,"CURRENT_VERSION_IS_NULL")
        }
        if (!currentVersion.isVersionNumber()) {
            throw ServiceException("MISSING_REQUIRE" ,"INVALID_VERSION_FORMAT")
        }
    }

    override fun validateResponse(result: CheckVersionResponse): Observable<CheckVersionResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        val exception = ServiceException("APP_COMMON_ERROR")
        val message = headerResp.getStatusDesc()
        if (!SUCCESS_CODE.contains(statusCode)) {
            throw ServiceException(statusCode, message)
        }

        // An alert from buildAlertException is thrown with the server's alertMessage, so the model
        // is emitted only when no alert applies.
        result.versionResp?.let {
            val alertMessage = it.alertMessage
            buildAlertException(it.alertType , it.androidVersion)?.let { ex ->
                throw ServiceException(ex, alertMessage)
            }
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL" ,message)
    }

    protected fun createBody(): CheckVersionRequest {

        return CheckVersionRequest()
    }

    fun setCurrentVersion(version: String): AppVersionUseCase {
        currentVersion = version
        return this
    }

    /**
     * Only the first two parts are compared and the third is ignored. For example, 1.2.9 against
     * 1.3.0 gives true, 1.2.9 against 1.2.10 gives false, and 2.0.0 against 1.9.0 gives false.
     */
    fun isUpdateRequired(currentVersion: String, newVersion: String?): Boolean {
        if (newVersion == null) {
            return false
        }
        // This returns false when either string fails the format check.
        if (currentVersion.isNotVersionNumber() or newVersion.isNotVersionNumber()) {
            return false
        }
        val (newVer, newMinor) = parseVersion(newVersion)
        val (curVer, curMinor) = parseVersion(currentVersion)

        if (curVer < newVer) {
            return true
        } else {
            if (curVer == newVer) {
                if (curMinor < newMinor) {
                    return true
                }
                return false
            }
        }
        return false
    }

    // Always yields three parts; missing ones are 0
    fun parseVersion(version: String, delimiter: String = "."): IntArray {
        val segments = version.split(delimiter).map { it.toInt() }.toIntArray()
        val result = IntArray(3)
        for (i in result.indices) {
            result[i] = segments.getOrElse(i) { 0 }
        }
        return result
    }

    private fun buildAlertException(alertType: String? ,androidVersion: String?): ServiceException? {
        // The order decides the outcome: an alertType of M or A, in any letter case, wins over the
        // version comparison. A forced update is reported only when neither is set.
        return when {
            "M".equals(alertType, true) -> ServiceException("APP_INFO_ALERT_BLOCK")
            "A".equals(alertType, true) -> ServiceException("APP_INFO_JUST_ALERT")
            isUpdateRequired(currentVersion, androidVersion) -> ServiceException("APP_INFO_FORCE_UPDATE")
            else -> null
        }
    }

    companion object
}
