/*
 * Retrofit endpoint that submits a standard transfer: the request body is posted, and the decoded
 * StandardTransferSubmitResponse arrives through the returned Observable once it is subscribed.
 */
package com.valdenia.customer.qr.data.api.travel.card.submit

import android.app.StandardTransferSubmitRequest
import android.app.StandardTransferSubmitResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface StandardTransferSubmitCall {
    @POST("financial-transaction/services/v.1/standard-transfer/submit")
    fun request(@Body body: StandardTransferSubmitRequest): Observable<StandardTransferSubmitResponse>
}
