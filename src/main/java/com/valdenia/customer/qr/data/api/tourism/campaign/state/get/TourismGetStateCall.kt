/*
 * Declares a Retrofit POST to the tourism-campaign state path. StateRequest is the body, and a
 * StateResponse is emitted per subscription.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.state.get

import android.app.StateRequest
import android.app.StateResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismGetStateCall {

    @POST("tourism-campaign/state")
    fun request(@Body request: StateRequest): Observable<StateResponse>
}
