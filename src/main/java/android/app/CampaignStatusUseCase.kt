/*
 * Builds a campaign status request from a citizen ID set through withCitizenId and emits the
 * response content as a CitizenProfile. onBeforeRequest rejects a blank ID, and validateResponse
 * rejects any header status code not found in getTokens().
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CampaignStatusUseCase(
        api: GetCampaignStatusApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<CampaignStatusRequest, CampaignStatusResponse, CitizenProfile, GetCampaignStatusApi>(api, schedulerProvider) {
  companion object

  private var citizenId = ""

  override fun createRequestParam(): CampaignStatusRequest {
    return buildRequest()
  }

  protected fun buildRequest(): CampaignStatusRequest {
    return CampaignStatusRequest(CampaignStatusRequestModel(citizenId))
  }

  override fun onBeforeRequest() {
    // Blank covers empty and whitespace-only strings, so the default empty citizenId fails here
    // until withCitizenId is called.
    if (citizenId.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "CID_IS_NULL")
    }
  }

  override protected fun validateResponse(result: CampaignStatusResponse): Observable<CitizenProfile> {
    val resultModel: HeaderResponse = result.headerResp
    if (!getTokens().contains(resultModel.getStatusCode())) {
      // The description is a fixed key, not the header's own status description.
      throw ServiceException(resultModel.getStatusCode(), "TOURISM_CAMPAIGN_STATUS_NOT_REGISTERED")
    }
    return Observable.just<CitizenProfile>(result.content)
  }

  fun withCitizenId(citizenId: String): CampaignStatusUseCase {
    this.citizenId = citizenId
    return this
  }
}
