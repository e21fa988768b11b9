package com.valdenia.customer.qr.data.api.cardless.submit

import android.app.ddy
import android.app.dea
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface CardlessSubmitCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("paotang-cardless/services/v.1/submit")
  fun request(@Body request: ddy): Observable<dea>
}
