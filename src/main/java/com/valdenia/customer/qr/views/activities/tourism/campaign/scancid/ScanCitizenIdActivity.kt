/*
 * Starts the tourism verification by letting the user photograph the citizen ID card or skip
 * straight to typing the details. A capture goes through the system camera app. On a successful
 * result the bitmap is shown, stored in the session as Base64 JPEG, and the validation screen
 * opens. Every way out of this screen ends in openValidation, which forwards the flow purpose and
 * terms version this screen received under the same extra keys.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.scancid

import android.app.Activity
import android.app.AppSession
import android.app.PinFlow
import android.app.setDebouncedClick
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.widget.Button
import android.widget.ImageView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.validate.CitizenValidationActivity
import org.jetbrains.anko.intentFor
import java.io.ByteArrayOutputStream

/**
 * First step of the tourism verification (registration or PIN reset): a photo of the citizen ID
 * card is kept for the face comparison, then the card details are entered on the next screen.
 */
class ScanCitizenIdActivity : BaseActivity() {

    override val titleRes: Int = R.string.tourism_campaign_citizen
    override val optionalTitleRes: Int? = R.string.no_track

    private lateinit var flowPurpose: PinFlow
    private var termsVersion: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_citizen_id)
        // A missing purpose extra falls back to registration, so the screen also works when opened
        // without one; the terms version may stay null and is then passed on as null.
        flowPurpose = intent.getSerializableExtra(EXTRA_TOURISM_VERIFICATION_PURPOSE) as PinFlow? ?: PinFlow.REGISTRATION
        termsVersion = intent.getStringExtra(EXTRA_TOURISM_TERMS_VERSION)

        findViewById<Button>(R.id.btnCaptureCitizenId).setDebouncedClick { captureCard() }
        findViewById<Button>(R.id.btnManualCitizenId).setDebouncedClick { openValidation() }
    }

    private fun captureCard() {
        // The capture intent asks any installed camera app for a photo; resolveActivity returns
        // null when no app can take it.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without a camera app the details are entered by hand.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE_CARD)
        } else {
            openValidation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a cancelled capture, is ignored and the user stays on this screen
        // to try again.
        if (requestCode != REQUEST_CAPTURE_CARD || resultCode != Activity.RESULT_OK) return
        // The camera returns the picture as the "data" extra; if it is absent or not a Bitmap,
        // nothing is saved and no screen opens.
        val card = data?.extras?.get("data") as? Bitmap ?: return
        findViewById<ImageView>(R.id.imgCitizenIdCard).setImageBitmap(card)
        // The face verification sends this image as the picture to compare with.
        AppSession.getSessionOrCreate().saveCitizenIdCard(card.toBase64())
        openValidation()
    }

    private fun Bitmap.toBase64(): String {
        val out = ByteArrayOutputStream()
        // Quality 90 on the 0 to 100 scale; NO_WRAP keeps the Base64 text on one line with no line
        // breaks.
        compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun openValidation() {
        startActivity(intentFor<CitizenValidationActivity>(
            EXTRA_TOURISM_VERIFICATION_PURPOSE to flowPurpose,
            EXTRA_TOURISM_TERMS_VERSION to termsVersion
        ))
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the card capture apart from any other result.
         */
        private const val REQUEST_CAPTURE_CARD = 1
        private const val EXTRA_TOURISM_VERIFICATION_PURPOSE = "EXTRA_TOURISM_VERIFICATION_PURPOSE"
        private const val EXTRA_TOURISM_TERMS_VERSION = "EXTRA_TOURISM_TERMS_VERSION"
    }
}
