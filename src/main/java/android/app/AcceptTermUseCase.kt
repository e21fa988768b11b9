/*
 * Sends the accept-term request carrying a stored version string, set through the chainable
 * setVersion (default "0"), and maps the reply status to one success value or a ServiceException
 * through the createRequestParam and validateResponse hooks of BaseUseCase.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AcceptTermUseCase(
    api: AcceptTermService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<AcceptTermRequest, AcceptTermResponse, String, AcceptTermService>(api, schedulerProvider) {

    override fun createRequestParam(): AcceptTermRequest = createRequest()

    override fun validateResponse(response: AcceptTermResponse): Observable<String> = handleResponse(response as AcceptTermResponse)

    private var version: String = "0"

    protected fun createRequest(): AcceptTermRequest = AcceptTermRequest(version)

    protected fun handleResponse(result: AcceptTermResponse): Observable<String> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * Emits the first SUCCESS_CODE entry whatever success code the reply carried; any
             * other status throws.
             */
            Observable.just(SUCCESS_CODE[0])
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    /**
     * Set version
     */
    fun setVersion(version: String): AcceptTermUseCase {
        this.version = version
        return this
    }
}
