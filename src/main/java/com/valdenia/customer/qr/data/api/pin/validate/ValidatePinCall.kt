/*
 * Retrofit call sending a ValidatePinRequest by POST; the Observable carries the
 * ValidatePinResponse.
 */
package com.valdenia.customer.qr.data.api.pin.validate

import android.app.ValidatePinRequest
import android.app.ValidatePinResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ValidatePinCall {
    /**
     * Same path prefix as the change and forgot PIN calls.
     */
    @POST("authentication-pin/services/v.1/pin/validate")
    fun request(@Body request: ValidatePinRequest): Observable<ValidatePinResponse>
}
