/*
 * Retrofit endpoint for the cardless info path; no request is sent until the returned Observable
 * is subscribed, which then emits CardlessInfoResponse.
 */
package com.valdenia.customer.qr.data.api.cardless.info

import android.app.CardlessInfoRequest
import android.app.CardlessInfoResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CardlessInfoCall {
  @POST("paotang-cardless/services/v.1/info")
  fun request(@Body request: CardlessInfoRequest): Observable<CardlessInfoResponse>
}
