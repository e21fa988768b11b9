/*
 * Retrofit call that posts a ChangePinRequest as the body and emits the ChangePinResponse.
 */
package com.valdenia.customer.qr.data.api.pin.change

import android.app.ChangePinRequest
import android.app.ChangePinResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangePinCall {
    /**
     * No leading slash, so the path joins the base URL.
     */
    @POST("authentication-pin/services/v.1/pin/change")
    fun request(@Body request: ChangePinRequest): Observable<ChangePinResponse>
}
