/*
 * Exercises the scanner's gallery path, the QR and barcode flows behind it, and the scan shortcut
 * through splash and login, all against the stub server. The static helpers build on each other
 * and are shared with other tests. myQr logs in as the QR's owner and takes the image from the My
 * QR screen. The payer then logs in, and selectWallet writes the chosen account into the session.
 * Finally, scanFromGallery opens the scanner, serves the image through a faked gallery pick and
 * returns the next screen's intent. Balances come from the server's admin state, and bill QRs from
 * its admin endpoint.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppSession;
import android.app.BalanceInfo;
import android.app.Application;
import android.app.SharedPrefsCustomerPrefs;
import android.app.SubmitResponse;
import android.app.TransferConfirmModel;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity;
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity;
import com.valdenia.customer.qr.views.activities.splashscreen.SplashActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** A QR the server made for another wallet, scanned from a gallery image, is confirmed and paid. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrTest {

    @Test
    public void galleryQrOfAnotherWalletIsPaid() throws Exception {
        StubServer server = AppRun.server();
        // 150 is the amount typed on the My QR screen, and the confirm screen shows it as 150.00.
        Intent confirm = scanQrOfSuda("150");

        assertEquals(TransferConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        TransferConfirmModel model = confirm.getParcelableExtra("EXTRA_MODEL");
        assertEquals("0898765432", model.getToAnyId());
        assertEquals("Suda R.", model.getToDisplayName());
        assertEquals("150.00", model.getAmount());
        // The source account is the one selectWallet put in the session, not one chosen on screen.
        assertEquals("0201234567", model.getFromAcctId());

        Intent receipt = pay(confirm);
        assertEquals(TransferReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // 15000 minus the 150 paid leaves 14850 for the payer, and the payee's account is expected
        // at 3350.5 after receiving the 150.
        assertEquals(14850.0, balance(server, "0201234567"), 0.001);
        assertEquals(3350.5, balance(server, "0207654321"), 0.001);
    }

    @Test
    public void billQrAndBarcodeOpenPaymentConfirm() throws Exception {
        StubServer server = AppRun.server();
        MyQrTest.login("0812345678", "135790");
        selectWallet("0201234567", "15000.00");
        // The biller's printed invoice QR for an open bill.
        String qr = billQr(server, "010554012345601", "12345678", "850.25");

        // The bill QR is drawn into an image by the slip test's helper and goes through the same
        // gallery path as a personal QR.
        Intent next = scanFromGallery(VerifySlipTest.slipImage(qr));

        assertEquals(TopUpPaymentConfirmActivity.class.getName(), next.getComponent().getClassName());
        SubmitResponse submit = (SubmitResponse) next.getExtras().get("EXTRA_MODEL");
        assertEquals("850.25", submit.getAmount());
        assertEquals("12345678", submit.getReferenceNumber());
        // The biller profile extra carries the same 15-digit biller id that was passed to billQr.
        assertEquals("010554012345601", ((BalanceInfo) next.getExtras().get("EXTRA_BILLER_PROFILE")).getBillerId());

        // The printed bill's barcode: biller tax id, ref1, (no ref2), amount in satang.
        Intent byBarcode = scanFromGallery(barcodeImage("|0105540123456 12345678  85025"));
        // The barcode text carries the amount in satang, so 85025 must reach the confirm screen as
        // 850.25, the same bill as the QR.
        assertEquals(TopUpPaymentConfirmActivity.class.getName(), byBarcode.getComponent().getClassName());
        assertEquals("850.25", ((SubmitResponse) byBarcode.getExtras().get("EXTRA_MODEL")).getAmount());
    }

    /** N4: the "Scan QR" shortcut that home publishes starts Splash; through login, home opens the scanner. */
    @Test
    public void scanShortcutOpensTheScannerFromHome() throws Exception {
        AppRun.server();
        HomeActivity first = HomeTest.openHome();
        // The first dynamic shortcut is the one home published. Its intent targets splash rather
        // than the scanner, so the app passes through login first.
        Intent shortcut = first.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent();
        assertEquals(SplashActivity.class.getName(), shortcut.getComponent().getClassName());

        // Splash is built from the shortcut's own intent, so it receives whatever extras the
        // shortcut carries.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        // The tester closes the signature warning, then taps the "What's new" page away.
        android.app.DialogHolder.INSTANCE.dismiss();
        // The What's new page is a fragment found by its WhatsNew tag. It is awaited because it
        // appears only after splash has started.
        android.support.v4.app.DialogFragment whatsNew = AppRun.await(() -> (android.support.v4.app.DialogFragment)
                splash.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
        // The page's view is awaited too, since a fragment's view exists only once it is created,
        // and tapping it closes the page.
        AppRun.tap(AppRun.await(whatsNew::getView));
        com.valdenia.customer.qr.views.activities.login.LoginActivity login = Robolectric.buildActivity(
                com.valdenia.customer.qr.views.activities.login.LoginActivity.class, AppRun.nextActivity(splash)).setup().get();
        // Entering the PIN on login starts home, whose intent builds the next screen.
        AppRun.pin(login.findViewById(R.id.pinLockView), "135790");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppRun.nextActivity(login)).setup().get();

        // Arriving through the shortcut, home starts the scanner itself right after it is set up.
        Intent next = AppRun.nextActivity(home);
        assertEquals(BarcodeQrScannerActivity.class.getName(), next.getComponent().getClassName());
    }

    static byte[] barcodeImage(String text) throws Exception {
        // Encodes the text as CODE_128 at 800 x 200 into a bit matrix whose set cells are bars.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter()
                .encode(text, com.google.zxing.BarcodeFormat.CODE_128, 800, 200);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set cells become opaque black and the rest opaque white, giving bars on a white
                // ground.
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the bars reach the scanner unchanged, and the quality value is
        // ignored for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String billQr(StubServer server, String billerId, String ref1, String amount) throws Exception {
        // The stub server builds the bill QR through its admin endpoint on localhost. The
        // arguments go into the query string unencoded, so they must already be URL-safe, as the
        // digit strings passed here are.
        java.net.URL url = new java.net.URL("http://127.0.0.1:" + server.port()
                + "/_admin/billqr?billerId=" + billerId + "&ref1=" + ref1 + "&amount=" + amount);
        try (java.io.InputStream in = url.openStream()) {
            // The response is JSON whose qr field holds the QR text, and the try-with-resources
            // closes the stream.
            return new JsonParser().parse(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("qr").getAsString();
        }
    }

    /** Suda shows her QR for the amount; Somchai, logged in on his bank account, scans it from the gallery. */
    static Intent scanQrOfSuda(String amount) throws Exception {
        // The QR owner logs in inside myQr and the payer logs in after it, so the scan runs under
        // the payer's session.
        Drawable qr = myQr("0898765432", "246802",
                MyQrTest.wallet("0207654321", "SUDA RAKDEE", "Suda R.", "0898765432", "01"), amount);
        MyQrTest.login("0812345678", "135790");
        selectWallet("0201234567", "15000.00");
        // The QR drawable becomes the PNG bytes that the faked gallery pick serves.
        return scanFromGallery(png(qr));
    }

    /** Confirms on the transfer confirm screen (no PIN under the no-PIN limit); the receipt it opens. */
    static Intent pay(Intent confirmIntent) throws Exception {
        TransferConfirmActivity confirm = Robolectric.buildActivity(TransferConfirmActivity.class, confirmIntent).setup().get();
        AppRun.tap(confirm.findViewById(R.id.btnConfirmTransfer));
        return AppRun.nextActivity(confirm);
    }

    static double balance(StubServer server, String acctId) {
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            // Accounts are matched by acctId. A missing account fails the test instead of giving a
            // balance of zero.
            if (e.getAsJsonObject().get("acctId").getAsString().equals(acctId)) {
                return e.getAsJsonObject().get("balance").getAsDouble();
            }
        }
        throw new AssertionError("no account " + acctId);
    }

    /** What home stores for the wallet the user picked (WalletDetailPresenter). */
    static void selectWallet(String acctId, String balance) {
        SharedPrefsCustomerPrefs prefs = AppSession.Companion.getSessionOrCreate();
        // The account name and type are fixed here, and only the id and balance vary between
        // callers.
        prefs.setAccountId(acctId);
        prefs.setAccountName("Savings");
        prefs.setAccountType("SDA");
        prefs.setBalance(balance);
        AppSession.setCurrentHome("AC");
    }

    /** The QR a user shows on the My QR screen, with an amount typed in. */
    static Drawable myQr(String mobile, String pin, android.app.MyWalletDetail wallet, String amount) throws Exception {
        MyQrTest.login(mobile, pin);
        // The wallet detail goes in as an extra, so the screen draws the QR for that wallet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateQrActivity.class)
                .putExtra("WALLET_DETAIL", wallet);
        GenerateQrActivity screen = Robolectric.buildActivity(GenerateQrActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.ivGenQrImage);
        AppRun.await(image::getDrawable);
        EditText field = screen.findViewById(R.id.etGenQrAmount);
        // The QR first drawn without an amount is kept, so the one regenerated with the amount can
        // be told apart from it.
        Drawable first = image.getDrawable();
        AppRun.tap(screen.findViewById(R.id.btnInputAmountGenQr));
        AppRun.fill(field, amount);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for a different drawable object, which is the QR drawn again after the amount was
        // entered.
        return AppRun.await(() -> image.getDrawable() != first ? image.getDrawable() : null);
    }

    static byte[] png(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so the QR is drawn at its own resolution
        // without scaling.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Opens the scanner, picks the image from the gallery and returns the screen it goes on to. */
    static Intent scanFromGallery(byte[] image) throws Exception {
        return AppRun.nextActivity(scanFromGalleryAndStay(image));
    }

    /** Opens the scanner and picks the image from the gallery. */
    static BarcodeQrScannerActivity scanFromGalleryAndStay(byte[] image) throws Exception {
        BarcodeQrScannerActivity scanner = openScanner();
        // Choosing the gallery menu item asks for an image with ACTION_PICK, for a result.
        scanner.onOptionsItemSelected(new RoboMenuItem(R.id.actionGallery));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is also recorded as a started activity. Taking it off here lets the next call
        // to AppRun.nextActivity see the screen after the scan rather than the gallery.
        shadowOf(scanner).getNextStartedActivity();
        // Any content URI works, because the shadowed content resolver serves the image bytes for
        // exactly this one.
        Uri uri = Uri.parse("content://media/external/images/media/838");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(image));
        // The result arrives as if the user had picked the image, and the scanner reads the QR or
        // barcode from it.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return scanner;
    }

    /** The scanner on a device with a camera, its permissions granted. */
    static BarcodeQrScannerActivity openScanner() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera feature and both permissions are set on the application's shadows before the
        // activity is built, so they are in place when the activity is created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(BarcodeQrScannerActivity.class,
                new Intent(app, BarcodeQrScannerActivity.class)).setup().get();
    }
}
