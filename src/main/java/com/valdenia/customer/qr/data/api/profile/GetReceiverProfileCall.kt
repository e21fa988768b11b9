/*
 * Declares one Retrofit POST to the transfer receiver-profile path. The request object becomes the
 * body, and nothing is sent until the returned Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.profile

import android.app.GetReceiverProfileRequest
import android.app.GetReceiverProfileResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetReceiverProfileCall {
    @POST("financial-transaction/services/v.1/transfer/receiverprofile")
    fun request(@Body body: GetReceiverProfileRequest): Observable<GetReceiverProfileResponse>
}
