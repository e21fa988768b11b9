/*
 * Retrofit endpoint that POSTs a CardlessCancelRequest body to the passcode cancel path and emits
 * the parsed CardlessCancelResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.cardless.cancel

import android.app.CardlessCancelRequest
import android.app.CardlessCancelResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CardlessCancelCall {
  @POST("paotang-cardless/services/v.1/passcode/cancel")
  fun request(@Body request: CardlessCancelRequest): Observable<CardlessCancelResponse>
}
