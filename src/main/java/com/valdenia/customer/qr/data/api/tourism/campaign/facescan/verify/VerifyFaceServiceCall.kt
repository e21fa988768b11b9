/*
 * Submits a face verification request through three methods that all take a
 * VerifyFaceServiceRequest and return a VerifyFaceServiceResponse. Each method has an absolute URL
 * and a Timeout of 120.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.facescan.verify

import android.app.VerifyFaceServiceRequest
import android.app.VerifyFaceServiceResponse
import android.app.Timeout
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyFaceServiceCall {

    @Timeout(timeout = 120)
    @POST("https://203.0.113.10:8080/tourism-campaign/face/verify")
    fun request(@Body request: VerifyFaceServiceRequest): Observable<VerifyFaceServiceResponse>

    @Timeout(timeout = 120)
    @POST("https://203.0.113.10:8080/tourism-campaign/face/verify")
    fun requestUat(@Body request: VerifyFaceServiceRequest): Observable<VerifyFaceServiceResponse>

    /**
     * request2 uses a different host in its absolute URL. To switch environments, pick a different
     * method; changing the Retrofit base URL has no effect here.
     */
    @Timeout(timeout = 120)
    @POST("https://api.example/tourism-campaign/face/verify")
    fun request2(@Body request: VerifyFaceServiceRequest): Observable<VerifyFaceServiceResponse>
}
