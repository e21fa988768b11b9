/*
 * Declares a Retrofit POST to the tourism-campaign verify/citizen path through a method named
 * validate. The request is the body, and the response arrives via the Observable.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.verify.citizen

import android.app.VerifyCitizenRequest
import android.app.VerifyCitizenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyCitizenAPICall {

    @POST("tourism-campaign/verify/citizen")
    fun validate(@Body request: VerifyCitizenRequest): Observable<VerifyCitizenResponse>
}
