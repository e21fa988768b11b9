/*
 * Declares one Retrofit POST to the QR generate path. It takes the request as the body and emits
 * the decoded response once per subscription.
 */
package com.valdenia.customer.qr.data.api.qr

import android.app.GenerateQrRequest
import android.app.GenerateQrResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GenerateQrCall {
    @POST("financial-transaction/services/v.1/qr/generate")
    fun request(@Body body: GenerateQrRequest): Observable<GenerateQrResponse>
}
