package android.app

import com.valdenia.customer.qr.data.api.statement.last.LastAccountStatementCall

open class LastAccountStatementApi : Api<LastAccountStatementResponse>() {

    /**
     * The cast throws ClassCastException if any other ApiParams type is passed, such as another
     * request.
     */
    override fun execute(param: ApiParams): eyn<LastAccountStatementResponse> =
        request(param as LastAccountStatementRequest)


    open fun request(param: LastAccountStatementRequest): eyn<LastAccountStatementResponse> =
        ApiServiceFactory.create(LastAccountStatementCall::class.java).request(param)

}
