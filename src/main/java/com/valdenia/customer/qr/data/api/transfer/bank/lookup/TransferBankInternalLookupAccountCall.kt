/*
 * Declares a Retrofit POST to the transfer/internal/lookup path. The
 * TransferBankInternalLookupAccountRequest becomes the body, and each subscription to the
 * Observable sends it and emits the lookup response or an error.
 */
package com.valdenia.customer.qr.data.api.transfer.bank.lookup

import android.app.TransferBankInternalLookupAccountRequest
import android.app.TransferBankInternalLookupAccountResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransferBankInternalLookupAccountCall {
    @POST("financial-transaction/services/v.1/transfer/internal/lookup")
    fun request(@Body body: TransferBankInternalLookupAccountRequest): Observable<TransferBankInternalLookupAccountResponse>
}
