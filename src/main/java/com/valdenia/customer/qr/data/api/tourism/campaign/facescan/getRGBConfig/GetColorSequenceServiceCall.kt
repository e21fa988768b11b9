/*
 * Fetches the face scan colour sequence through three methods that share one request type and one
 * response type. Each method hard-codes an absolute URL and carries a Timeout value of 120.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.facescan.getRGBConfig

import android.app.GetColorSequenceServiceRequest
import android.app.GetColorSequenceServiceResponse
import android.app.Timeout
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetColorSequenceServiceCall {
    @Timeout(timeout = 120)
    @POST("https://203.0.113.10:8080/tourism-campaign/face/color-sequence")
    fun request(@Body request: GetColorSequenceServiceRequest): Observable<GetColorSequenceServiceResponse>

    @Timeout(timeout = 120)
    @POST("https://203.0.113.10:8080/tourism-campaign/face/color-sequence")
    fun requestUat(@Body request: GetColorSequenceServiceRequest): Observable<GetColorSequenceServiceResponse>

    @Timeout(timeout = 120)
    @POST("https://api.example/tourism-campaign/face/color-sequence")
    fun request2(@Body request: GetColorSequenceServiceRequest): Observable<GetColorSequenceServiceResponse>
}
