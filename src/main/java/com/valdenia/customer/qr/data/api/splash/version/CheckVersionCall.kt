/*
 * Retrofit call that posts a CheckVersionRequest as the body and emits a CheckVersionResponse.
 */
package com.valdenia.customer.qr.data.api.splash.version

import android.app.CheckVersionRequest
import android.app.CheckVersionResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckVersionCall {
    /**
     * Relative path, joined to the base URL.
     */
    @POST("wallet/services/v.1/version/check")
    fun request(@Body request: CheckVersionRequest): Observable<CheckVersionResponse>
}
