/*
 * Retrofit call that posts a CheckPrivilegeRequest and emits the CheckPrivilegeResponse the server
 * returns.
 */
package com.valdenia.customer.qr.data.api.splash.privilege

import android.app.CheckPrivilegeRequest
import android.app.CheckPrivilegeResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckPrivilegeCall {
    /**
     * Under the wallet path, unlike the PIN calls.
     */
    @POST("wallet/services/v.1/privilege/check")
    fun request(@Body request: CheckPrivilegeRequest): Observable<CheckPrivilegeResponse>
}
