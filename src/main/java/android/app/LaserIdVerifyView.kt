/*
 * Extends AppView with callbacks for the campaign profile and result string.
 */
package android.app

interface LaserIdVerifyView : AppView {
    fun showCampaignStatus(profile: CitizenProfile)

    fun displayLaserId(laserId: String)
}
