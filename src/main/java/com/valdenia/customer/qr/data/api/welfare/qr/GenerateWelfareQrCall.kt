/*
 * Internal Retrofit endpoint that posts a GenerateWelfareQrRequest to the qr generate path and
 * emits the GenerateWelfareQrResponse through an Observable.
 */
package com.valdenia.customer.qr.data.api.welfare.qr

import android.app.GenerateWelfareQrRequest
import android.app.GenerateWelfareQrResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface GenerateWelfareQrCall {
    @POST("paotang-pracharat/services/v.1/qr/generate")
    fun request(@Body body: GenerateWelfareQrRequest): Observable<GenerateWelfareQrResponse>
}
