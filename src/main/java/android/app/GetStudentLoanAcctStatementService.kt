/*
 * Fetches a student-loan account statement. execute narrows the generic request and passes it to
 * request, which gets a GetStudentLoanAcctStatementCall from ServiceLocator and returns its
 * Observable response.
 */
package android.app

import com.valdenia.customer.qr.data.api.studentloan.statement.GetStudentLoanAcctStatementCall
import io.reactivex.Observable

open class GetStudentLoanAcctStatementService : UseCase<BaseRequest, GetStudentLoanAcctStatementResponse>() {

    /**
     * Casts params, so passing any other BaseRequest type throws ClassCastException.
     */
    override fun execute(params: BaseRequest): Observable<GetStudentLoanAcctStatementResponse> {
        return request(params as GetStudentLoanAcctStatementRequest)
    }

    /**
     * Because this is open, a subclass can replace the ServiceLocator call.
     */
    open fun request(param: GetStudentLoanAcctStatementRequest): Observable<GetStudentLoanAcctStatementResponse> {
        return ServiceLocator.create(GetStudentLoanAcctStatementCall::class.java).request(param)
    }

}
