/*
 * Declares a Retrofit POST to the student-loan statement path. It sends a
 * GetStudentLoanAcctStatementRequest as the body and emits the matching response type, or an
 * error.
 */
package com.valdenia.customer.qr.data.api.studentloan.statement

import android.app.GetStudentLoanAcctStatementRequest
import android.app.GetStudentLoanAcctStatementResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetStudentLoanAcctStatementCall {
    @POST("student-loan/services/v.1/statement")
    fun request(@Body body: GetStudentLoanAcctStatementRequest): Observable<GetStudentLoanAcctStatementResponse>
}
