package android.app

import com.valdenia.customer.qr.data.api.studentloan.info.GetStudentLoanInfoCall

/**
 * Get Student Loan Info Service
 */
open class GetStudentLoanInfoService : UseCase<BaseRequest>() {

    public override fun execute(param: BaseRequest?): eyn<GetStudentLoanInfoResponse> {
        // The cast fails on null or on any other BaseRequest subtype.
        return request(param as GetStudentLoanInfoRequest)
    }

    open fun request(param: GetStudentLoanInfoRequest): eyn<GetStudentLoanInfoResponse> {
        // A new service proxy is created on every call.
        return ApiClient2.createService(GetStudentLoanInfoCall::class.java).request(param)
    }

}
