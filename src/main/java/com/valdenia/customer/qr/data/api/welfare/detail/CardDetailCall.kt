/*
 * Internal Retrofit endpoint that posts a CardDetailsBody. The leading slash resolves the path
 * from the host root, so any path in the base URL is dropped.
 */
package com.valdenia.customer.qr.data.api.welfare.detail

import android.app.CardDetailsBody
import android.app.GetCardDetailResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface CardDetailCall {
    @POST("/paotang-pracharat/services/v.1/card-detail")
    fun request(@Body body: CardDetailsBody): Observable<GetCardDetailResponse>
}
