/*
 * Declares one Retrofit POST to the source-of-fund manage path. The body is a
 * ManageSourceOfFundRequest, and nothing goes out until the Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.sof

import android.app.ManageSourceOfFundRequest
import android.app.ManageSourceOfFundResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ManageSourceOfFundCall {
    @POST("wallet/services/v.1/source-of-fund/manage")
    fun request(@Body body: ManageSourceOfFundRequest): Observable<ManageSourceOfFundResponse>
}
