/*
 * Declares a Retrofit POST that reads the card consent flag. The MccConsentFlagCardRequest is the
 * body, and the Observable emits an MccConsentFlagCardResponse or an error.
 */
package com.valdenia.customer.qr.data.api.travel.card.consent.get

import android.app.MccConsentFlagCardRequest
import android.app.MccConsentFlagCardResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface MccConsentFlagCardCall {
    @POST("financial-transaction/services/v.1/card/consent-flag")
    fun request(@Body body: MccConsentFlagCardRequest): Observable<MccConsentFlagCardResponse>
}
