/*
 * Retrofit endpoint that POSTs a CardlessConfirmRequest to the cardless confirm path and emits the
 * CardlessConfirmResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.cardless.confirm

import android.app.CardlessConfirmRequest
import android.app.CardlessConfirmResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CardlessConfirmCall {
  @POST("paotang-cardless/services/v.1/confirm")
  fun request(@Body request: CardlessConfirmRequest): Observable<CardlessConfirmResponse>
}
