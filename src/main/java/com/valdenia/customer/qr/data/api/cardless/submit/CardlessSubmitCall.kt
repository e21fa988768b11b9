/*
 * Retrofit endpoint that posts a CardlessSubmitRequest body to the cardless submit path and
 * delivers the CardlessSubmitResponse as an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.cardless.submit

import android.app.CardlessSubmitRequest
import android.app.CardlessSubmitResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CardlessSubmitCall {
  @POST("paotang-cardless/services/v.1/submit")
  fun request(@Body request: CardlessSubmitRequest): Observable<CardlessSubmitResponse>
}
