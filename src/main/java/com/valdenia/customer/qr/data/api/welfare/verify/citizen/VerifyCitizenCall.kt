/*
 * File-private Retrofit endpoint that posts a WelfareVerifyCitizenRequest. The response is typed
 * Any, so no specific model describes its body.
 */
package com.valdenia.customer.qr.data.api.welfare.verify.citizen

import android.app.WelfareVerifyCitizenRequest

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

private interface VerifyCitizenCall {
    @POST("paotang-pracharat/services/v.1/verify/citizen")
    fun request(@Body body: WelfareVerifyCitizenRequest): Observable<Any>
}
