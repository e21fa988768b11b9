/*
 * Registers the device with the tourism campaign backend by POSTing a TourismDeviceRegisterRequest
 * and emitting the TourismDeviceRegisterResponse when subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.device.register

import android.app.TourismDeviceRegisterRequest
import android.app.TourismDeviceRegisterResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismDeviceRegisterCall {

   @POST("tourism-campaign/device/register")
   fun request(@Body request: TourismDeviceRegisterRequest): Observable<TourismDeviceRegisterResponse>
}
