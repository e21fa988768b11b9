/*
 * Retrofit endpoint that posts a VerifyQrSlipRequest for slip verification. Its leading slash
 * makes Retrofit resolve the path from the host root, ignoring any path in the base URL.
 */
package com.valdenia.customer.qr.data.api.verify.slip

import android.app.VerifyQrSlipRequest
import android.app.VerifyQrSlipResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyQrSlipCall {
    @POST("/financial-transaction/services/v.1/verification/slip")
    fun request(@Body body: VerifyQrSlipRequest): Observable<VerifyQrSlipResponse>
}
