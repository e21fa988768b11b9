/*
 * Retrofit call that fetches terms by POST with a TermConditionRequest body, emitting
 * TermConditionResponse.
 */
package com.valdenia.customer.qr.data.api.term.get

import android.app.TermConditionRequest
import android.app.TermConditionResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TermConditionCall {
    /**
     * POST although it reads data, because a body is sent.
     */
    @POST("wallet/services/v.1/term-condition")
    fun request(@Body request: TermConditionRequest): Observable<TermConditionResponse>
}
