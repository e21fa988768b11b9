/*
 * Declares a Retrofit POST to the monthly statement path. The request travels as the body, and the
 * Observable emits the decoded response or fails with the call's error.
 */
package com.valdenia.customer.qr.data.api.statement.month

import android.app.GetAccountStatementRequest
import android.app.GetAccountStatementResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetAccountStatementCall {
    @POST("wallet/services/v.1/statement/month")
    fun request(@Body body: GetAccountStatementRequest): Observable<GetAccountStatementResponse>
}
