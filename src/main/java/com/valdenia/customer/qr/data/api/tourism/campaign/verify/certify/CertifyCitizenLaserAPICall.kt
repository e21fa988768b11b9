/*
 * Declares a Retrofit POST to the tourism-campaign verify/certify path through a method named
 * validate. A CertifyLaserRequest body yields a CertifyCitizenLaserResponse through the
 * Observable.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.verify.certify

import android.app.CertifyLaserRequest
import android.app.CertifyCitizenLaserResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CertifyCitizenLaserAPICall {

    @POST("tourism-campaign/verify/certify")
    fun validate(@Body request: CertifyLaserRequest): Observable<CertifyCitizenLaserResponse>
}
