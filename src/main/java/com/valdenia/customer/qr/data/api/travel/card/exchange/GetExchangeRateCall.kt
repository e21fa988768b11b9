/*
 * Declares a Retrofit POST to the card exchange-rate path. The MccGetExchangeRateRequest is the
 * body, and the Observable emits the rate response or the call's error.
 */
package com.valdenia.customer.qr.data.api.travel.card.exchange

import android.app.MccGetExchangeRateRequest
import android.app.MccGetExchangeRateResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetExchangeRateCall {
    @POST("financial-transaction/services/v.1/card/exchange-rate")
    fun request(@Body body: MccGetExchangeRateRequest): Observable<MccGetExchangeRateResponse>
}
