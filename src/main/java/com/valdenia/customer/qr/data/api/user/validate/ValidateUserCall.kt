/*
 * Internal Retrofit endpoint that posts a ValidateUserRequest to the wallet check path and emits
 * the ValidateUserResponse as an Observable.
 */
package com.valdenia.customer.qr.data.api.user.validate

import android.app.ValidateUserRequest
import android.app.ValidateUserResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface ValidateUserCall {
    @POST("wallet/services/v.1/check")
    fun request(@Body body: ValidateUserRequest): Observable<ValidateUserResponse>
}
