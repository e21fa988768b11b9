/*
 * Use case that fetches the student loan terms. execute forwards the
 * TermConditionStudentLoanRequest to request, which gets a GetTermStudentLoanCall from
 * ServiceLocator.createService and returns that call's Observable of
 * TermConditionStudentLoanResponse.
 */
package android.app

import com.valdenia.customer.qr.data.api.studentloan.term.get.GetTermStudentLoanCall
import io.reactivex.Observable

open class GetTermStudentLoanService : UseCase<TermConditionStudentLoanRequest, TermConditionStudentLoanResponse>() {
  public override fun execute(param: TermConditionStudentLoanRequest): Observable<TermConditionStudentLoanResponse> {
    return request(param)
  }

  fun request(param: TermConditionStudentLoanRequest): Observable<TermConditionStudentLoanResponse> {
    return ServiceLocator
      .createService(GetTermStudentLoanCall::class.java)
      .request(param)
  }
}
