/*
 * Walks the tourism wallet registration against the stub server: the terms as home fetches them,
 * manual entry on the scan screen, the citizen check, the OTP and the face step. Each static
 * helper returns the next screen, so tests can stop at any stage; otp takes the screen that
 * validate returns. The main test cannot get past the face SDK's licence check, so it calls the
 * screen's SDK callbacks itself to run the colour config, the upload and the success path. It then
 * looks for the new wallet in the server state. The other two tests check that a wrong OTP or a
 * wrong laser id stops the flow.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DateModel;
import android.app.DatePart;
import android.app.GetConsentFlagResponseModel;
import android.app.ServiceFactory;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest;
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest;
import com.valdenia.customer.qr.views.activities.tourism.campaign.facescan.TourismFaceScanActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.otp.TourismCampaignOTPActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.scancid.ScanCitizenIdActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.term.TourismTermsActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.validate.CitizenValidationActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A citizen registers a tourism wallet through terms, citizen check, OTP and the face step. */
@RunWith(RobolectricTestRunner.class)
public class TourismRegisterTest {
    /**
     * Login mobile and citizen id of the registering user, used by all three tests.
     */
    static final String USER = "0812345678", CITIZEN = "1101700203450";

    /** Home's "add tourism wallet": the campaign terms from the server (E56), as home opens them. */
    static TourismTermsActivity terms() throws Exception {
        // Fetches the consent terms with an empty customer ref and blocks for the first result;
        // the content and version then go to the terms screen as extras.
        GetConsentFlagResponseModel consent = StudentLoanTest.first(ServiceFactory.Companion
                .getTourismCampaignConsentFlagService().setCustomerRef("").buildObservable(StudentLoanTest.NO_RETRY, 30));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourismTermsActivity.class)
                .putExtra("TERM_CONTENT", consent.getContentTC()).putExtra("EXTRA_TOURISM_TERMS_VERSION", consent.getVersionTC());
        return Robolectric.buildActivity(TourismTermsActivity.class, intent).setup().get();
    }

    /** Terms accepted, citizen details typed in; returns the validation screen after confirm. */
    static CitizenValidationActivity validate(String citizenId, String first, String last, String birth) throws Exception {
        TourismTermsActivity terms = terms();
        AppRun.tap(terms.findViewById(R.id.btnAccept));
        // Each tap starts the next activity, and its intent is built into a fresh controller, so
        // the test moves through the screens one at a time.
        ScanCitizenIdActivity scan = Robolectric.buildActivity(ScanCitizenIdActivity.class, AppRun.nextActivity(terms)).setup().get();
        AppRun.tap(scan.findViewById(R.id.btnManualCitizenId));
        CitizenValidationActivity check = Robolectric.buildActivity(CitizenValidationActivity.class, AppRun.nextActivity(scan)).setup().get();
        AppRun.fill(check.findViewById(R.id.edtCitizenId), citizenId);
        AppRun.fill(check.findViewById(R.id.edtFirstName), first);
        AppRun.fill(check.findViewById(R.id.edtLastName), last);
        // birth is year, month, day: for 19850412, substring(6) gives day 12, substring(4, 6)
        // month 04 and substring(0, 4) year 1985, each passed as both values of the DateModel.
        check.onDateSelected(new DateModel(birth.substring(6), birth.substring(6)), DatePart.DAY);
        check.onDateSelected(new DateModel(birth.substring(4, 6), birth.substring(4, 6)), DatePart.MONTH);
        check.onDateSelected(new DateModel(birth.substring(0, 4), birth.substring(0, 4)), DatePart.YEAR);
        AppRun.tap(check.findViewById(R.id.btnConfirm));
        return check;
    }

    /** The OTP screen after the citizen check, with the OTP requested (E62). */
    static TourismCampaignOTPActivity otp(CitizenValidationActivity check) throws Exception {
        Intent next = AppRun.nextActivity(check);
        assertEquals(TourismCampaignOTPActivity.class.getName(), next.getComponent().getClassName());
        TourismCampaignOTPActivity otp = Robolectric.buildActivity(TourismCampaignOTPActivity.class, next).setup().get();
        // The reference of the requested OTP replaces the input's label.
        AppRun.await(() -> otp.findViewById(R.id.otpTextInput).getVisibility() != android.view.View.VISIBLE);
        return otp;
    }

    @Test
    public void citizenRegistersUpToFaceStepAndFaceCheckAddsWallet() throws Exception {
        StubServer server = StudentLoanTest.login(USER, "135790");
        TourismCampaignOTPActivity otp = otp(validate(CITIZEN, "Somchai", "Jaidee", "19850412"));
        // Enters the code the stub server issued for USER; no tap follows, and the next activity
        // is read straight after filling.
        AppRun.fill(otp.findViewById(R.id.enterOTP), server.lastOtp(USER));
        Intent next = AppRun.nextActivity(otp);
        assertEquals(TourismFaceScanActivity.class.getName(), next.getComponent().getClassName());

        // The face SDK refuses the app's licence: the scan screen shows its camera failure.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The signature check's dialog of the screen before holds back every other: it is set aside.
        android.app.DialogHolder.INSTANCE.dismiss();
        // The face screen is built with the camera feature reported present, so the failure it
        // shows comes from the SDK.
        TourismFaceScanActivity face = Robolectric.buildActivity(TourismFaceScanActivity.class, next).setup().get();
        AppRun.dialogWith(face.getString(R.string.open_face_camera_fail)).dismiss();
        // Until the face step passes, the registration stays NEW_REGISTER. Whitespace is stripped
        // so the match does not depend on the JSON's layout.
        assertTrue(server.stateJson().replaceAll("\\s", "").contains("\"state\":\"NEW_REGISTER\""));

        // Behind that gate: what the SDK would ask of the screen, the colour sequence and the upload.
        AtomicReference<String> config = new AtomicReference<>();
        // Both callbacks fill config, so a failure becomes "failed <code>" and breaks the JSON
        // parse below instead of leaving the wait hanging.
        face.requestRGBConfig("{}", new YTRGBConfigRequest.RGBConfigRequestCallBack() {
            public void onRGBConfigRequestSuccess(String response) { config.set(response); }
            public void onRGBConfigRequestFailed(int code, String msg) { config.set("failed " + code); }
        });
        // The colour sequence from the config response is sent back inside the capture.
        String colors = new JsonParser().parse(AppRun.await(config::get)).getAsJsonObject().get("color_data").getAsString();
        JsonObject capture = new JsonObject();
        capture.addProperty("live_image", "bGl2ZSBmYWNl");
        capture.addProperty("color_data", colors);
        capture.addProperty("platform", 2);
        AtomicReference<String> result = new AtomicReference<>();
        face.requestUploadVideo(capture.toString(), new YTUploadVideoRequest.UploadVideoRequestCallback() {
            public void onUploadVideoRequestSuccess(String response) { result.set(response); }
            public void onUploadVideoRequestFailed(int code, String msg) { result.set("failed " + code); }
        });
        // Passes the upload response to the screen's success handler, as the SDK would after a
        // live check.
        face.onReflectLiveCheckSuccess(true, AppRun.await(result::get));

        // The pending-verification dialog is what the screen shows once the face step is accepted.
        AppRun.dialogWith(face.getString(R.string.DIALOG_DESC_PENDING_VERIFICATION));
        String state = server.stateJson().replaceAll("\\s", "");
        // Stripping all whitespace also joins the alias's first and last names, so "SomchaiJaidee"
        // matches whether or not the server stores a space between them.
        assertTrue(state, state.contains("\"sourceOfFundType\":\"TC\",\"sourceOfFundAlias\":\"SomchaiJaidee\""));
    }

    /** Rules: an OTP that does not match is refused and cleared; no wallet is added. */
    @Test
    public void otpThatDoesNotMatchIsRefused() throws Exception {
        StubServer server = StudentLoanTest.login(USER, "135790");
        TourismCampaignOTPActivity otp = otp(validate(CITIZEN, "Somchai", "Jaidee", "19850412"));
        // A dialog left open by an earlier screen is dismissed here so the OTP error dialog can
        // show.
        android.app.DialogHolder.INSTANCE.dismiss();
        // Picks a code that surely differs from the issued one: 000000, or 111111 when 000000 is
        // the issued code.
        String wrong = server.lastOtp(USER).equals("000000") ? "111111" : "000000";
        AppRun.fill(otp.findViewById(R.id.enterOTP), wrong);

        AppRun.dialogWith("OTP0001");
        // The refused code is cleared from the input and no next screen has started.
        assertEquals("", ((EditText) otp.findViewById(R.id.enterOTP)).getText().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // The refused OTP adds no TC source of fund.
        assertTrue(!server.stateJson().replaceAll("\\s", "").contains("\"sourceOfFundType\":\"TC\",\"sourceOfFundAlias\":\"SomchaiJaidee\""));
    }

    /** Rules (tourism path): a wrong laser id on the ID card check goes no further than the check. */
    @Test
    public void wrongLaserIdIsRefused() throws Exception {
        StudentLoanTest.login(USER, "135790");
        // Enters at the scan screen with the reset-PIN purpose, skipping the terms; the check form
        // then also takes a laser id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCitizenIdActivity.class)
                .putExtra("EXTRA_TOURISM_VERIFICATION_PURPOSE", android.app.PinFlow.RESET_PIN);
        ScanCitizenIdActivity scan = Robolectric.buildActivity(ScanCitizenIdActivity.class, intent).setup().get();
        AppRun.tap(scan.findViewById(R.id.btnManualCitizenId));
        CitizenValidationActivity check = Robolectric.buildActivity(CitizenValidationActivity.class, AppRun.nextActivity(scan)).setup().get();
        android.app.DialogHolder.INSTANCE.dismiss();
        AppRun.fill(check.findViewById(R.id.edtCitizenId), CITIZEN);
        // A laser id the server does not accept for CITIZEN.
        AppRun.fill(check.findViewById(R.id.edtLaserId), "ME0123456780");
        AppRun.fill(check.findViewById(R.id.edtFirstName), "Somchai");
        AppRun.fill(check.findViewById(R.id.edtLastName), "Jaidee");
        check.onDateSelected(new DateModel("12", "12"), DatePart.DAY);
        check.onDateSelected(new DateModel("04", "04"), DatePart.MONTH);
        check.onDateSelected(new DateModel("1985", "1985"), DatePart.YEAR);
        AppRun.tap(check.findViewById(R.id.btnConfirm));

        // The refusal appears in a dialog carrying the server's code, and the check screen starts
        // nothing further.
        AppRun.dialogWith("CI188");
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
