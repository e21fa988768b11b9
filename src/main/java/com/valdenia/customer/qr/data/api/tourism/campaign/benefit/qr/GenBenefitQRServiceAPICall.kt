/*
 * Asks the server to generate a benefit QR by POSTing a GenBenefitQRRequest. The Observable emits
 * the GenBenefitQRResponse once it is subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.qr

import android.app.GenBenefitQRRequest
import android.app.GenBenefitQRResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GenBenefitQRServiceAPICall {
    @POST("tourism-campaign/wallet/benefit/qr/generate")
    fun request(@Body request:  GenBenefitQRRequest) : Observable<GenBenefitQRResponse>

}
