package android.app

import com.valdenia.customer.qr.service.ServiceException

class CampaignStatusUseCase(
        api: GetCampaignStatusApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<CampaignStatusResponse>(api, schedulerProvider) {
  companion object

  private var citizenId = ""

  override fun createRequestParam(): ApiParams? {
    return buildRequest()
  }

  protected fun buildRequest(): CampaignStatusRequest {
    return CampaignStatusRequest(CampaignStatusRequestModel(citizenId))
  }

  override fun onBeforeRequest() {
    // citizenId starts empty, so this fails until withCitizenId gives a non-blank value.
    if (citizenId.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "CID_IS_NULL")
    }
  }

  override protected fun validateResponse2(result: CampaignStatusResponse): Observable<CitizenProfile?> {
    val resultModel: HeaderResponse = result.getHeaderResp()
    if (!getTokens().contains(resultModel.getStatusCode())) {
      // Any rejected status reports the server's code with the fixed description
      // TOURISM_CAMPAIGN_STATUS_NOT_REGISTERED instead of getStatusDesc().
      throw ServiceException(resultModel.getStatusCode(), "TOURISM_CAMPAIGN_STATUS_NOT_REGISTERED")
    }
    // Content is not null-checked, so an accepted response without it emits null.
    return Observable.just<CitizenProfile?>(result.getContent())
  }

  fun withCitizenId(citizenId: String): CampaignStatusUseCase {
    this.citizenId = citizenId
    return this
  }
}
