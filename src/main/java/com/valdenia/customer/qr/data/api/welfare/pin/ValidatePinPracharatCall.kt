package com.valdenia.customer.qr.data.api.welfare.pin

import android.app.ValidatePinRequest2
import android.app.ValidatePinResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface ValidatePinPracharatCall {
    @POST("paotang-pracharat/services/v.1/verify/pin")
    fun request(@Body body: ValidatePinRequest2): Observable<ValidatePinResponse>
}
