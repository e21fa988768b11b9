/*
 * Declares a Retrofit POST to the transfer/internal/submit path. The
 * TransferBankInternalSubmitServiceRequest travels as the body, and the Observable emits the
 * matching response or the call's error when it is subscribed.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.submit

import android.app.TransferBankInternalSubmitServiceRequest
import android.app.TransferBankInternalSubmitServiceResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankInternalSubmitServiceCall {
    @POST("financial-transaction/services/v.1/transfer/internal/submit")
    fun request(@Body body: TransferBankInternalSubmitServiceRequest): Observable<TransferBankInternalSubmitServiceResponse>
}
