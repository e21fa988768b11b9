/*
 * Internal Retrofit endpoint that posts a GetCardInfoRequest. Because of the leading slash,
 * Retrofit resolves the path against the host root, not the base URL path.
 */
package com.valdenia.customer.qr.data.api.welfare.info

import android.app.GetCardInfoRequest
import android.app.GetCardInfoResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface CardInfoCall {
    @POST("/paotang-pracharat/services/v.1/card-info")
    fun request(@Body body: GetCardInfoRequest): Observable<GetCardInfoResponse>
}
