package android.app

import com.valdenia.customer.qr.service.ServiceException

class TourismDeviceStateUseCase(
        api: TourismDeviceStateService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<TourismDeviceStateResponse>(api, schedulerProvider) {
  companion object

  private var body = TourismDeviceStateRequestModel()

  override fun createRequestParam(): ApiParams? {
    return buildRequest()
  }

  protected fun buildRequest(): TourismDeviceStateRequest {
    return TourismDeviceStateRequest(body)
  }

  /**
   * A status code outside getTokens() throws with the server's code and description.
   */
  override protected fun validateResponse2(result: TourismDeviceStateResponse): Observable<TourismDeviceStateResponseModel?> {
    val data: HeaderResponse = result.getHeaderResp()
    if (!getTokens().contains(data.getStatusCode())) {
      throw ServiceException(data.getStatusCode(), data.getStatusDesc())
    }
    // An accepted status with no content still fails, so subscribers never receive null.
    if (result.getContent() == null) {
      throw ServiceException("RESPONSE_IS_NULL")
    }
    return Observable.just(result.getContent())
  }

  override fun onBeforeRequest() {
    // Blank covers both empty and whitespace-only device ids.
    if (body.getDeviceId().isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "DEVICE_ID_IS_EMPTY")
    }
  }

  fun withBody(body: TourismDeviceStateRequestModel): TourismDeviceStateUseCase {
    this.body = body
    return this
  }
}
