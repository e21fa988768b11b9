/*
 * Declares a Retrofit POST to the ver-pin profile limit path. It takes the same
 * ConfigureProfileLimitRequest body and returns the same response type as the per-day call.
 */
package com.valdenia.customer.qr.data.api.setting

import android.app.ConfigureProfileLimitRequest
import android.app.ConfigureProfileLimitResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ConfigureProfileLimitVerPinCall {
    @POST("wallet/services/v.1/profile/limit/ver-pin")
    fun request(@Body body: ConfigureProfileLimitRequest): Observable<ConfigureProfileLimitResponse>
}
