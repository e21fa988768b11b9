/*
 * Sends an account statement request: execute casts the generic request and passes it to request,
 * which gets a GetAccountStatementCall service from ServiceLocator and returns its Observable
 * response.
 */
package android.app

import com.valdenia.customer.qr.data.api.statement.month.GetAccountStatementCall
import io.reactivex.Observable

/**
 * Get list of account statement transaction of specific month
 */
open class GetAccountStatementUseCase : UseCase<BaseRequest, GetAccountStatementResponse>() {

    override fun execute(params: BaseRequest): Observable<GetAccountStatementResponse> {
        // Any other BaseRequest subtype makes this cast throw ClassCastException.
        return request(params as GetAccountStatementRequest)
    }

    fun request(param: GetAccountStatementRequest): Observable<GetAccountStatementResponse> {
        return ServiceLocator.create(GetAccountStatementCall::class.java).request(param)
    }
}
