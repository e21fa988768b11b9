/*
 * Internal Retrofit endpoint, visible only inside this module, that posts a RegisterUserRequest to
 * the wallet register path and emits a RegisterUserResponse.
 */
package com.valdenia.customer.qr.data.api.user.register

import android.app.RegisterUserRequest
import android.app.RegisterUserResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface RegisterUserCall {
    @POST("wallet/services/v.1/register")
    fun request(@Body body: RegisterUserRequest): Observable<RegisterUserResponse>
}
