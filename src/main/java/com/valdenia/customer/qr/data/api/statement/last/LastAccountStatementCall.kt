/*
 * Declares a Retrofit POST to the last-statement path. The request object is the body, and the
 * single reply arrives through the returned Observable.
 */
package com.valdenia.customer.qr.data.api.statement.last

import android.app.LastAccountStatementRequest
import android.app.LastAccountStatementResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface LastAccountStatementCall {
    @POST("wallet/services/v.1/statement/last")
    fun request(@Body body: LastAccountStatementRequest): Observable<LastAccountStatementResponse>
}
