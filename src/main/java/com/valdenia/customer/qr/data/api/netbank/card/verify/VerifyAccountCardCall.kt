/*
 * Retrofit endpoint that posts a VerifyAccountCardRequest to the card verification path under
 * source-of-fund and emits VerifyAccountCardResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.netbank.card.verify

import android.app.VerifyAccountCardRequest
import android.app.VerifyAccountCardResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyAccountCardCall {
  @POST("source-of-fund/services/v.1/verification/card")
  fun request(@Body request: VerifyAccountCardRequest): Observable<VerifyAccountCardResponse>
}
