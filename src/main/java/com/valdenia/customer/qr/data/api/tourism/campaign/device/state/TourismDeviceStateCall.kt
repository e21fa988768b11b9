/*
 * Queries the device's campaign state with one POST of a TourismDeviceStateRequest, answered by a
 * TourismDeviceStateResponse emitted on subscription.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.device.state

import android.app.TourismDeviceStateRequest
import android.app.TourismDeviceStateResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismDeviceStateCall{
   @POST("tourism-campaign/device/state")
   fun request(@Body request: TourismDeviceStateRequest): Observable<TourismDeviceStateResponse>
}
