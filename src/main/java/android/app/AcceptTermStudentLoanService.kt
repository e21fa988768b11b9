/*
 * Use case that submits an AcceptTermStudentLoanRequest. execute forwards to request, which
 * obtains an AcceptTermAndConditionStudentLoanCall from ServiceLocator.createService and returns
 * the Observable its request method yields for the same parameter.
 */
package android.app

import com.valdenia.customer.qr.data.api.studentloan.term.accept.AcceptTermAndConditionStudentLoanCall
import io.reactivex.Observable

open class AcceptTermStudentLoanService : UseCase<AcceptTermStudentLoanRequest, AcceptTermStudentLoanResponse>() {
  public override fun execute(param: AcceptTermStudentLoanRequest): Observable<AcceptTermStudentLoanResponse> {
    return request(param)
  }

  fun request(param: AcceptTermStudentLoanRequest): Observable<AcceptTermStudentLoanResponse> {
    return ServiceLocator
      .createService(AcceptTermAndConditionStudentLoanCall::class.java)
      .request(param)
  }
}
