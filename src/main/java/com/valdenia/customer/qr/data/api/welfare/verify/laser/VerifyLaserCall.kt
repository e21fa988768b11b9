/*
 * Retrofit endpoint that posts a VerifyLaserRequest to the verify laser path and emits the decoded
 * VerifyLaserResponse through an Observable.
 */
package com.valdenia.customer.qr.data.api.welfare.verify.laser

import android.app.VerifyLaserRequest
import android.app.VerifyLaserResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyLaserCall {
    @POST("paotang-pracharat/services/v.1/verify/laser")
    fun request(@Body body: VerifyLaserRequest): Observable<VerifyLaserResponse>
}
