/*
 * Declares a Retrofit POST that reads the profile limit. The request object is the body, and the
 * response is emitted by the returned Observable.
 */
package com.valdenia.customer.qr.data.api.setting

import android.app.GetProfileLimitRequest
import android.app.GetProfileLimitResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetProfileLimitCall {
    @POST("wallet/services/v.1/profile/limit")
    fun request(@Body body: GetProfileLimitRequest): Observable<GetProfileLimitResponse>
}
