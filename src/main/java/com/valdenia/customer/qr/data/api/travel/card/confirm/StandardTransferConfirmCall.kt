/*
 * Declares a Retrofit POST to the standard-transfer confirm path. The
 * StandardTransferConfirmRequest is the body, and the response comes back through the Observable
 * when subscribed.
 */
package com.valdenia.customer.qr.data.api.travel.card.confirm

import android.app.StandardTransferConfirmRequest
import android.app.StandardTransferConfirmResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface StandardTransferConfirmCall {
    @POST("financial-transaction/services/v.1/standard-transfer/confirm")
    fun request(@Body body: StandardTransferConfirmRequest): Observable<StandardTransferConfirmResponse>
}
