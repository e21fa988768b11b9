/*
 * Declares a Retrofit POST to the transfer/internal/confirm path. The
 * TransferBankInternalConfirmServiceRequest is sent as the body, and the Observable emits the
 * matching response or the call's error when subscribed.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.confirm

import android.app.TransferBankInternalConfirmServiceRequest
import android.app.TransferBankInternalConfirmServiceResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankInternalConfirmServiceCall {
    @POST("financial-transaction/services/v.1/transfer/internal/confirm")
    fun request(@Body body: TransferBankInternalConfirmServiceRequest): Observable<TransferBankInternalConfirmServiceResponse>
}
