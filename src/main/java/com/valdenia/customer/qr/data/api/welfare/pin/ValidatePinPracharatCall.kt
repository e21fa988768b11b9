/*
 * Internal Retrofit endpoint that posts a ValidatePinPracharatRequest to the verify pin path and
 * emits a ValidatePinResponse through an Observable.
 */
package com.valdenia.customer.qr.data.api.welfare.pin

import android.app.ValidatePinPracharatRequest
import android.app.ValidatePinResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface ValidatePinPracharatCall {
    @POST("paotang-pracharat/services/v.1/verify/pin")
    fun request(@Body body: ValidatePinPracharatRequest): Observable<ValidatePinResponse>
}
