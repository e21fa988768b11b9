/*
 * Declares a Retrofit POST to the transfer/promptpay/submit path. The SubmitTransferRequest is the
 * body, and the Observable emits one SubmitTransferResponse or an error.
 */
package com.valdenia.customer.qr.data.api.transfer.promptpay

import android.app.SubmitTransferRequest
import android.app.SubmitTransferResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface SubmitTransferCall {
    @POST("financial-transaction/services/v.1/transfer/promptpay/submit")
    fun request(@Body body: SubmitTransferRequest): Observable<SubmitTransferResponse>
}
