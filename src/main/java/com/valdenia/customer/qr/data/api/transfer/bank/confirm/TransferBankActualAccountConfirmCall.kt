/*
 * Declares a Retrofit POST to the transfer/actual/confirm path. The
 * TransferBankActualAccountConfirmRequest is the body, and the Observable emits the confirmation
 * response, or the call's error, once subscribed.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.confirm

import android.app.TransferBankActualAccountConfirmRequest
import android.app.TransferBankActualAccountConfirmResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankActualAccountConfirmCall {
    @POST("financial-transaction/services/v.1/transfer/actual/confirm")
    fun request(@Body body: TransferBankActualAccountConfirmRequest): Observable<TransferBankActualAccountConfirmResponse>
}
