/*
 * Declares a Retrofit endpoint that posts a MccMyCardRequest to the card mycard path and emits the
 * parsed MccMyCardResponse as an Observable.
 */
package com.valdenia.customer.qr.data.api.travel.card.mycard

import android.app.MccMyCardRequest
import android.app.MccMyCardResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface MccMyCardCall {
    @POST("financial-transaction/services/v.1/card/mycard")
    fun request(@Body body: MccMyCardRequest): Observable<MccMyCardResponse>
}
