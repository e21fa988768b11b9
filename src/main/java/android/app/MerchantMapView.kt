/*
 * View contract for a merchant map screen with list and detail modes, which places benefit or
 * wallet QR results at optional coordinates.
 */
package android.app

interface MerchantMapView : BaseView {
        fun showMerchantList()
        fun showMerchantDetail()

        fun showBenefitLocation(model : GenBenefitQRResponseModel, firstLatitude: Double?, firstLongitude: Double?)
        fun showGWalletLocation(model : GenGWalletQRResponseModel, lastLatitude: Double?, lastLongitude: Double?)
        }
