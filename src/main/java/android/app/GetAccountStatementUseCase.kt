package android.app

import com.valdenia.customer.qr.data.api.statement.month.GetAccountStatementCall

/**
 * Get list of account statement transaction of specific month
 */
open class GetAccountStatementUseCase : UseCase<BaseRequest>() {

    override fun execute(params: BaseRequest): Observable<out BaseResponse<*>> {
        // Callers must pass a GetAccountStatementRequest; any other BaseRequest fails this cast
        // with a ClassCastException.
        return request(params as GetAccountStatementRequest)
    }

    fun request(param: GetAccountStatementRequest): Observable<GetAccountStatementResponse> {
        return CallProvider.create(GetAccountStatementCall::class.java).request(param)
    }
}
