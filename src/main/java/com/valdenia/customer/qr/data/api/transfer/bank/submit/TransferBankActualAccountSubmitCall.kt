/*
 * Declares a Retrofit POST to the transfer/actual/submit path. The
 * TransferBankActualAccountSubmitRequest is the body, and the Observable emits the submit
 * response, or the call's error, once subscribed.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.submit

import android.app.TransferBankActualAccountSubmitRequest
import android.app.TransferBankActualAccountSubmitResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankActualAccountSubmitCall {
    @POST("financial-transaction/services/v.1/transfer/actual/submit")
    fun request(@Body body: TransferBankActualAccountSubmitRequest): Observable<TransferBankActualAccountSubmitResponse>
}
