/*
 * Declares a Retrofit POST to the card detail path. The MccCardDetailRequest is the body, and the
 * Observable emits an MccCardDetailResponse.
 */
package com.valdenia.customer.qr.data.api.travel.card.detail

import android.app.MccCardDetailRequest
import android.app.MccCardDetailResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface MccCardDetailCall {
    @POST("financial-transaction/services/v.1/card/detail")
    fun request(@Body body: MccCardDetailRequest): Observable<MccCardDetailResponse>
}
