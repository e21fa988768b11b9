/*
 * Use case that passes a student-loan info request to a call created by ServiceLocator and returns
 * that call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.studentloan.info.GetStudentLoanInfoCall
import io.reactivex.Observable

/**
 * Get Student Loan Info Service
 */
open class GetStudentLoanInfoService : UseCase<BaseRequest, GetStudentLoanInfoResponse>() {

    public override fun execute(param: BaseRequest): Observable<GetStudentLoanInfoResponse> {
        // Param must be a GetStudentLoanInfoRequest, or this cast throws ClassCastException.
        return request(param as GetStudentLoanInfoRequest)
    }

    /**
     * Open, so subclasses can replace the network step.
     */
    open fun request(param: GetStudentLoanInfoRequest): Observable<GetStudentLoanInfoResponse> {
        return ServiceLocator.createService(GetStudentLoanInfoCall::class.java).request(param)
    }

}
