/*
 * Declares a Retrofit POST that fetches the student-loan term-condition. The request goes in the
 * body, and the Observable emits one TermConditionStudentLoanResponse or an error.
 */
package com.valdenia.customer.qr.data.api.studentloan.term.get

import android.app.TermConditionStudentLoanRequest
import android.app.TermConditionStudentLoanResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetTermStudentLoanCall {
    @POST("student-loan/services/v.1/term-condition")
    fun request(@Body body: TermConditionStudentLoanRequest): Observable<TermConditionStudentLoanResponse>
}
