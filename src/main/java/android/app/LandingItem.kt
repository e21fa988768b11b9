/*
 * Pairs one card detail with the row type that decides how it is drawn.
 */
package android.app

data class LandingItem(
    val currency: LandingItemType,
    val landingResponseModel: CardDetailModel
) {
    override fun toString(): String =
        "MCCLandingItem(currency=$currency, landingResponseModel=$landingResponseModel)"
}
