/*
 * Declares a Retrofit POST to the student-loan info path with the request as the body. The
 * Observable sends the call when subscribed and emits its reply.
 */
package com.valdenia.customer.qr.data.api.studentloan.info

import android.app.GetStudentLoanInfoRequest
import android.app.GetStudentLoanInfoResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetStudentLoanInfoCall {
    @POST("student-loan/services/v.1/info")
    fun request(@Body body: GetStudentLoanInfoRequest): Observable<GetStudentLoanInfoResponse>
}
