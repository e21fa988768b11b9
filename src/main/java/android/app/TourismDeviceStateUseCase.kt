/*
 * Queries a device's state by wrapping a TourismDeviceStateRequestModel, refusing a blank deviceId
 * before sending. validateResponse requires both an accepted header status and non-null content
 * before emitting that content.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TourismDeviceStateUseCase(
        api: TourismDeviceStateService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<TourismDeviceStateRequest, TourismDeviceStateResponse, TourismDeviceStateResponseModel?, TourismDeviceStateService>(api, schedulerProvider) {
  companion object

  private var body = TourismDeviceStateRequestModel()

  override fun createRequestParam(): TourismDeviceStateRequest {
    return buildRequest()
  }

  protected fun buildRequest(): TourismDeviceStateRequest {
    return TourismDeviceStateRequest(body)
  }

  override protected fun validateResponse(result: TourismDeviceStateResponse): Observable<TourismDeviceStateResponseModel?> {
    val data: HeaderResponse = result.headerResp
    if (!getTokens().contains(data.getStatusCode())) {
      throw ServiceException(data.getStatusCode(), data.getStatusDesc())
    }
    // The result type is declared nullable, but this check keeps a null content from reaching the
    // emitted Observable.
    if (result.content == null) {
      throw ServiceException("RESPONSE_IS_NULL")
    }
    return Observable.just(result.content)
  }

  override fun onBeforeRequest() {
    // Whitespace-only IDs are rejected as well as empty ones, with code MISSING_REQUIRE and detail
    // DEVICE_ID_IS_EMPTY.
    if (body.deviceId.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "DEVICE_ID_IS_EMPTY")
    }
  }

  fun withBody(body: TourismDeviceStateRequestModel): TourismDeviceStateUseCase {
    this.body = body
    return this
  }
}
