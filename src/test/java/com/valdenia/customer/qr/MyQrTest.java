/*
 * Tests the My QR screen, which draws the code the server makes for a wallet's anyId, and holds
 * helpers other tests reuse. login() sets the session for a registered user and types the PIN on
 * the login screen, returning the intent login starts; wallet() builds the wallet detail the
 * screen receives as WALLET_DETAIL. decode() renders the drawable the image shows into a bitmap
 * and reads it with ZXing, and awaitQr() repeats that until a code the caller accepts shows. One
 * test decodes the user's own wallet; the other asks for another user's id and expects no image.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ParcelableAnyIdModel;
import android.app.AppSession;
import android.app.MyWalletDetail;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My QR, made by the server for the wallet's anyId and drawn by the app. */
@RunWith(RobolectricTestRunner.class)
public class MyQrTest {

    @Test
    public void myQrDecodesToTheWalletsPromptPayId() throws Exception {
        AppRun.server();
        // The returned intent isn't needed; the call is made for the logged-in session it leaves.
        login("0812345678", "135790");
        MyWalletDetail wallet = wallet("0201234567", "SOMCHAI JAIDEE", "Somchai J.", "0812345678", "01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateQrActivity.class)
                .putExtra("WALLET_DETAIL", wallet);
        GenerateQrActivity screen = Robolectric.buildActivity(GenerateQrActivity.class, intent).setup().get();

        ImageView image = screen.findViewById(R.id.ivGenQrImage);
        // Waits until the image holds a drawable.
        Drawable qr = AppRun.await(image::getDrawable);
        String payload = decode(qr);

        // Tag 29 (PromptPay), sub-tag 01 (mobile as 0066…): the wallet's own anyId.
        assertTrue(payload, payload.contains("01130066812345678"));
        // The display name, not the account name, is expected on the screen.
        assertEquals("Somchai J.", AppRun.text(screen.findViewById(R.id.tvGenQrNameTh)).trim());
    }

    @Test
    public void qrForAWalletNotTheUsersIsRefusedAndOffersRetry() throws Exception {
        AppRun.server();
        login("0812345678", "135790");
        // Somchai asks for a QR on Suda's PromptPay id: the server makes none.
        MyWalletDetail other = wallet("0207654321", "SUDA RAKDEE", "Suda R.", "0898765432", "01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateQrActivity.class)
                .putExtra("WALLET_DETAIL", other);
        GenerateQrActivity screen = Robolectric.buildActivity(GenerateQrActivity.class, intent).setup().get();

        ViewAnimator state = screen.findViewById(R.id.genQrStateSwitcher);
        // Child 1 of the switcher is the state this test waits for when the server makes no QR.
        AppRun.await(() -> state.getDisplayedChild() == 1);
        // With the request refused, no QR was ever set on the image.
        assertNull(((ImageView) screen.findViewById(R.id.ivGenQrImage)).getDrawable());
    }

    /** Logs in with the PIN from the login screen, as the app does before home; gives the screen login starts. */
    static Intent login(String mobile, String pin) throws Exception {
        // A cached id and the registered flag make the login screen ask only for the PIN.
        AppSession.setCachedUserId(mobile);
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        PinLockView pad = login.findViewById(R.id.pinLockView);
        // Typing the last digit submits the PIN.
        AppRun.pin(pad, pin);
        // The intent of the screen login started once the server accepted the PIN.
        return AppRun.nextActivity(login);
    }

    /**
     * The account id is used both as the wallet's account and in its anyId model; the other fields
     * are fixed values with ACTIVE status.
     */
    static MyWalletDetail wallet(String acctId, String acctName, String displayName, String anyId, String anyIdType) {
        return new MyWalletDetail("TH", "006", "SDA", "THB", "", acctId, "", "0", acctName, "", "ACTIVE", "0",
                displayName, "", "0", new ParcelableAnyIdModel(acctId, acctName, anyId, displayName, anyIdType), acctId, "ACTIVE");
    }

    /** The text of the first QR the image shows that the given check accepts (it may show a placeholder first). */
    static String awaitQr(ImageView image, java.util.function.Predicate<String> wanted) throws InterruptedException {
        // A decode that throws, as with a placeholder or no drawable yet, counts as not yet; so
        // does a code the check rejects.
        return AppRun.await(() -> {
            try {
                String text = decode(image.getDrawable());
                return wanted.test(text) ? text : null;
            } catch (Exception notYet) {
                return null;
            }
        });
    }

    static String decode(Drawable drawable) throws Exception {
        // The bitmap takes the drawable's intrinsic size; a drawable without one gives
        // createBitmap a size it rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Without bounds set to the bitmap's size the drawable wouldn't fill the canvas it draws
        // on.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Copies the pixels row by row, the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The screen shows the bare code with its logo: read it as such (some codes' finder patterns aren't found otherwise).
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
