/*
 * Submits a list of source-of-fund entries through ManageSourceOfFundService and reduces success
 * to one String. setSofList must supply a non-empty list before running, because onBeforeRequest
 * refuses an empty one. Building the request also needs ServiceLocator to hold a context. The
 * reply is accepted when its status code is in tokens, and the body is ignored.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class SourceOfFundUseCase (
        api: ManageSourceOfFundService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ManageSourceOfFundRequest, ManageSourceOfFundResponse, String, ManageSourceOfFundService>(api, schedulerProvider) {

    // Request Parameters
    private var params: Params = Params(sofList = mutableListOf())
    
    override fun createRequestParam(): ManageSourceOfFundRequest = newRequest()

    override fun onBeforeRequest() {
        // The default Params holds an empty list, so this throws until setSofList is given at
        // least one entry; setSofList(emptyList()) fails the same way.
        if (this.params.sofList.isEmpty()) {
            throw ServiceException("MISSING_REQUIRE", "SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY")
        }
    }

    override fun validateResponse(result: ManageSourceOfFundResponse): Observable<String> {
        val hResp = result.headerResp
        // Statuses not in tokens raise ServiceException with the server's code and description.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }
        
        // Success emits tokens[0]; nothing from the reply body is read.
        val response = tokens[0]
        return Observable.just(response)
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): ManageSourceOfFundRequest = ManageSourceOfFundRequest(this.buildSofList())
    private fun buildSofList(): ManageSourceOfFundRequestModel {
        // The application context must be set before building the request
        checkNotNull(ServiceLocator.getContext())
        // map builds a new list of copy() results, so the request does not share the list object
        // held in params.
        val srcOfFundList = this.params.sofList.map { it.copy() }.toMutableList()
        return ManageSourceOfFundRequestModel(srcOfFundList)
    }

    fun setSofList(sofList: List<SourceOfFundModel>) : SourceOfFundUseCase {
        // Keeps the caller's list reference; it is copied only later, in buildSofList.
        this.params = Params(sofList)
        return this
    }

    // -------------------------------------------------------------------------------------------
    // Params
    data class Params (
            val sofList : List<SourceOfFundModel>
    )

    companion object Code
}
