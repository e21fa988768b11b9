/*
 * Retrofit call posting an AcceptTermRequest as the body; the Observable emits the
 * AcceptTermResponse.
 */
package com.valdenia.customer.qr.data.api.term.accept

import android.app.AcceptTermRequest
import android.app.AcceptTermResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AcceptTermsCall {
    /**
     * Shares its prefix with the term-condition fetch call.
     */
    @POST("wallet/services/v.1/term-condition/accept")
    fun request(@Body request: AcceptTermRequest): Observable<AcceptTermResponse>
}
