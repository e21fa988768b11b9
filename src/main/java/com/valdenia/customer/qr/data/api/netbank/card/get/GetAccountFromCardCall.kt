/*
 * Retrofit endpoint that POSTs a GetAccountFromCardRequest to the source-of-fund card path and
 * emits the GetAccountFromCardResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.netbank.card.get

import android.app.GetAccountFromCardRequest
import android.app.GetAccountFromCardResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetAccountFromCardCall {
  @POST("source-of-fund/services/v.1/card")
  fun request(@Body request: GetAccountFromCardRequest): Observable<GetAccountFromCardResponse>
}
