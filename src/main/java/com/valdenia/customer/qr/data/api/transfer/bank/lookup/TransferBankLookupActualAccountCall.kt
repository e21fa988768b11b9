/*
 * Declares a Retrofit POST to the transfer/actual/lookup path. The request type is
 * TransferBankActualAccountLookupRequest and the response type is
 * TransferBankActualLookupAccountResponse, so their words run in different orders.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.lookup

import android.app.TransferBankActualAccountLookupRequest
import android.app.TransferBankActualLookupAccountResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankLookupActualAccountCall {
    @POST("financial-transaction/services/v.1/transfer/actual/lookup")
    fun request(@Body body: TransferBankActualAccountLookupRequest): Observable<TransferBankActualLookupAccountResponse>
}
