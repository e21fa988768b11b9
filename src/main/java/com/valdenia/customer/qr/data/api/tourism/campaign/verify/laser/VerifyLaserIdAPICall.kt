/*
 * Declares a Retrofit POST to the tourism-campaign verify/laser path, also exposed as validate. It
 * sends a VerifyCitizenLaserRequest body and emits a VerifyCitizenLaserResponse or an error.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.verify.laser

import android.app.VerifyCitizenLaserRequest
import android.app.VerifyCitizenLaserResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyLaserIdAPICall {

    @POST("tourism-campaign/verify/laser")
    fun validate(@Body request: VerifyCitizenLaserRequest): Observable<VerifyCitizenLaserResponse>
}
