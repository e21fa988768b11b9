/*
 * Internal Retrofit endpoint that posts a CardDetailTransactionRequest and emits its response. The
 * leading slash makes the path resolve from the host root.
 */
package com.valdenia.customer.qr.data.api.welfare.transaction

import android.app.CardDetailTransactionRequest
import android.app.CardDetailTransactionResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface CardDetailTransactionCall {
    @POST("/paotang-pracharat/services/v.1/card-detail/transaction")
    fun request(@Body body: CardDetailTransactionRequest): Observable<CardDetailTransactionResponse>
}
