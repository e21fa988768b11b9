/*
 * Declares a Retrofit POST to the card consent-flag accept path. The
 * MccAcceptConsentFlagCardRequest is the body, and the Observable emits the matching response or
 * the call's error.
 */
package com.valdenia.customer.qr.data.api.travel.card.consent.accept

import android.app.MccAcceptConsentFlagCardRequest
import android.app.MccAcceptConsentFlagCardResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface AcceptConsentFlagCardCall {
    @POST("financial-transaction/services/v.1/card/consent-flag/accept")
    fun request(@Body body: MccAcceptConsentFlagCardRequest): Observable<MccAcceptConsentFlagCardResponse>
}
