/*
 * Declares a Retrofit POST to the transfer/promptpay/confirm path. The ConfirmTransferRequest is
 * the body, and the Observable emits one ConfirmTransferResponse or an error.
 */
package com.valdenia.customer.qr.data.api.transfer.promptpay

import android.app.ConfirmTransferRequest
import android.app.ConfirmTransferResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ConfirmTransferCall {
    @POST("financial-transaction/services/v.1/transfer/promptpay/confirm")
    fun request(@Body body: ConfirmTransferRequest): Observable<ConfirmTransferResponse>
}
