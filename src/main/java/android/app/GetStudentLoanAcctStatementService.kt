package android.app

import com.valdenia.customer.qr.data.api.studentloan.statement.GetStudentLoanAcctStatementCall

open class GetStudentLoanAcctStatementService : Api() {

    /**
     * Casts params, so passing any other ApiParams type throws ClassCastException.
     */
    override fun doRequest(params: ApiParams): Observable<GetStudentLoanAcctStatementResponse> {
        return request(params as GetStudentLoanAcctStatementRequest)
    }

    /**
     * Open, so a subclass can replace the remote call.
     */
    open fun request(param: GetStudentLoanAcctStatementRequest): Observable<GetStudentLoanAcctStatementResponse> {
        return ServiceLocator.create(GetStudentLoanAcctStatementCall::class.java).request(param)
    }

}
