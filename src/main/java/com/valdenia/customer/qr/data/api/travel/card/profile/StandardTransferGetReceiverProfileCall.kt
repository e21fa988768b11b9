/*
 * Declares a Retrofit endpoint that posts a receiver-profile request to the standard-transfer
 * path. With the RxJava adapter, nothing is sent until the returned Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.travel.card.profile

import android.app.StandardTransferGetReceiverProfileRequest
import android.app.StandardTransferGetReceiverProfileResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface StandardTransferGetReceiverProfileCall {
    @POST("financial-transaction/services/v.1/standard-transfer/receiverprofile")
    fun request(@Body body: StandardTransferGetReceiverProfileRequest): Observable<StandardTransferGetReceiverProfileResponse>
}
