/*
 * Registers a device by wrapping a TourismDeviceRegisterRequestModel in a request, and requires a
 * non-blank deviceId before sending. An accepted response emits its content as is, typed as
 * nullable.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TourismDeviceRegisterUseCase(
        api: TourismDeviceRegisterService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<TourismDeviceRegisterRequest, TourismDeviceRegisterResponse, TourismDeviceRegisterResponseModel?, TourismDeviceRegisterService>(api, schedulerProvider) {
  companion object

  /**
   * Defaults to a fresh model and is replaced whole by withBody, so the deviceId check reads
   * whichever body is current.
   */
  private var body = TourismDeviceRegisterRequestModel()

  override fun createRequestParam(): TourismDeviceRegisterRequest {
    return buildRequest()
  }

  protected fun buildRequest(): TourismDeviceRegisterRequest {
    return TourismDeviceRegisterRequest(body)
  }

  override protected fun validateResponse(result: TourismDeviceRegisterResponse): Observable<TourismDeviceRegisterResponseModel?> {
    val tourismResponse: HeaderResponse = result.headerResp
    if (!getTokens().contains(tourismResponse.getStatusCode())) {
      throw ServiceException(tourismResponse.getStatusCode(), tourismResponse.getStatusDesc())
    }
    // No null check comes first; the content goes straight to Observable.just.
    return Observable.just<TourismDeviceRegisterResponseModel?>(result.content)
  }

  override fun onBeforeRequest() {
    if (body.deviceId.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "DEVICE_ID_IS_EMPTY")
    }
  }

  fun withBody(body: TourismDeviceRegisterRequestModel): TourismDeviceRegisterUseCase {
    this.body = body
    return this
  }
}
