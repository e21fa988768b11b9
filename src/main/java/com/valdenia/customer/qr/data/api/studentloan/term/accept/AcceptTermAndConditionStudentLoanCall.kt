/*
 * Declares a Retrofit POST to the student-loan term-condition accept path. The acceptance request
 * is the body, and the Observable delivers the server's reply or the call's error.
 */
package com.valdenia.customer.qr.data.api.studentloan.term.accept

import android.app.AcceptTermStudentLoanRequest
import android.app.AcceptTermStudentLoanResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface AcceptTermAndConditionStudentLoanCall {
    @POST("student-loan/services/v.1/term-condition/accept")
    fun request(@Body body: AcceptTermStudentLoanRequest): Observable<AcceptTermStudentLoanResponse>
}
