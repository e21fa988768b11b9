package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ImageLoader;
import android.app.PaymentReceipt;
import android.content.Intent;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity;
import com.valdenia.customer.qr.views.activities.verify.slip.VerifyQrSlipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The slip QR of a real transfer, scanned, verifies with the server; a made-up one does not. */
@RunWith(RobolectricTestRunner.class)
public class VerifySlipTest {

    @Test
    public void slipOfRealTransferVerifiesAndMadeUpOneDoesNot() throws Exception {
        AppRun.server();
        Intent receipt = ScanQrTest.pay(ScanQrTest.scanQrOfSuda("150"));
        String slip = ((PaymentReceipt) receipt.getParcelableExtra("EXTRA_MODEL")).getQrData();

        Intent next = ScanQrTest.scanFromGallery(slipImage(slip));
        assertEquals(VerifyQrSlipActivity.class.getName(), next.getComponent().getClassName());
        VerifyQrSlipActivity screen = Robolectric.buildActivity(VerifyQrSlipActivity.class, next).setup().get();
        String shown = AppRun.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("150"));
        assertTrue(shown, shown.contains("SOMCHAI JAIDEE"));
        assertTrue(shown, shown.contains("SUDA RAKDEE"));

        // The same kind of slip, well formed, for a reference the bank never made.
        String madeUp = withCrc(tlv("00", tlv("00", "000001") + tlv("01", "006") + tlv("02", "PP0000000000000001")) + tlv("51", "TH"));
        BarcodeQrScannerActivity scanner = ScanQrTest.scanFromGalleryAndStay(slipImage(madeUp));
        // The scanner's loading view stays up through the scan and the slip check, and closes when
        // the server refuses the slip (its error dialog stays behind the signature-check dialog).
        AppRun.await(() -> !lastLoading().isShowing());
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
        assertTrue(!scanner.isFinishing());
    }

    /** The slip as the receipt draws it. */
    static byte[] slipImage(String slip) {
        return ScanQrTest.png(ImageLoader.generateQrCode(RuntimeEnvironment.getApplication(), slip, "", ErrorCorrectionLevel.Q, true));
    }

    /** The loading view shown last. */
    static Dialog lastLoading() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && AppRun.text(d.getWindow().getDecorView()).contains("Loading")) last = d;
        }
        return last;
    }

    static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** EMVCo trailer: tag 63, CRC-16/CCITT-FALSE over everything before it. */
    static String withCrc(String body) {
        String s = body + "6304";
        int crc = 0xFFFF;
        for (byte b : s.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return s + String.format("%04X", crc);
    }
}
