package android.app

import com.valdenia.customer.qr.data.api.statement.last.LastAccountStatementCall
import io.reactivex.Observable

open class LastAccountStatementApi : UseCase<BaseRequest, LastAccountStatementResponse>() {

    /**
     * The cast throws ClassCastException if any other BaseRequest type is passed, such as another
     * request.
     */
    override fun execute(param: BaseRequest): Observable<LastAccountStatementResponse> =
        request(param as LastAccountStatementRequest)


    open fun request(param: LastAccountStatementRequest): Observable<LastAccountStatementResponse> =
        ServiceLocator.create(LastAccountStatementCall::class.java).request(param)

}
