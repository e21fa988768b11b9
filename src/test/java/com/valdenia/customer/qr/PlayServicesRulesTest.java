package com.valdenia.customer.qr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ApiTasks;
import android.app.BarcodeDetector;
import android.app.CameraSource;
import android.app.FrameSource;
import android.app.LocationSettingsRequest;
import android.app.LocationSettingsResult;
import android.app.LocationSettingsResultHolder;
import android.app.LocationSettingsStates;
import android.app.PendingIntent;
import android.app.Task;
import android.app.TaskCompletionSource;
import android.app.TransferConfirmModel;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Size;
import android.view.TextureView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Play-services internals of the tree that jobs rest on: the scanner's camera frame path,
 * tasks completing their listeners and the location settings parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesRulesTest {

    /**
     * By camera: a preview frame holding Suda's payment QR in the middle and another QR near
     * the edge goes through the scanner's own detector and CenterBarcodeProcessor; the code nearest
     * the centre reaches the scanner and opens the transfer to Suda.
     */
    @Test
    public void cameraFrameOpensTransferForTheQrNearestTheCentre() throws Exception {
        AppRun.server();
        Drawable sudaQr = ScanQrTest.myQr("0898765432", "246802",
                MyQrTest.wallet("0207654321", "SUDA RAKDEE", "Suda R.", "0898765432", "01"), "150");
        MyQrTest.login("0812345678", "135790");
        ScanQrTest.selectWallet("0201234567", "15000.00");

        // A phone's back camera, mounted in landscape as usual.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        BarcodeQrScannerActivity scanner = ScanQrTest.openScanner();
        // The preview's surface comes up, as the system reports it once the view is drawn.
        TextureView preview = scanner.findViewById(R.id.preview);
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        scanner.onSurfaceTextureAvailable(texture, 640, 480);

        CameraSource source = scanner.getQrProcessor();
        Camera camera = ReflectionHelpers.getField(source, "camera");
        assertNotNull("the scanner opened the camera", camera);
        Size size = source.getPreviewSize();
        int[] upright = uprightScene(size.getHeight(), size.getWidth(), ((BitmapDrawable) sudaQr).getBitmap());
        byte[] nv21 = sensorFrame(upright, size.getWidth(), size.getHeight());
        // Both codes are readable in the frame, so the scanner's processor has to choose.
        FrameSource frame = new FrameSource.Builder()
                .setImageData(ByteBuffer.wrap(nv21), size.getWidth(), size.getHeight(), ImageFormat.NV21)
                .setRotation(FrameSource.ROTATION_90).build();
        assertEquals(2, new BarcodeDetector.Builder(scanner).build().detect(frame).size());

        shadowOf(camera).invokePreviewCallback(nv21);

        Intent confirm = AppRun.nextActivity(scanner);
        assertEquals(TransferConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        TransferConfirmModel model = confirm.getParcelableExtra("EXTRA_MODEL");
        assertEquals("0898765432", model.getToAnyId());
        assertEquals("Suda R.", model.getToDisplayName());
        assertEquals("150.00", model.getAmount());
    }

    /**
     * The settings check's task (SettingsClient: ApiTasks.toTaskWithResult over the service's pending
     * result): listeners wait for the answer, only the matching kind runs, one added after completion
     * runs too, and a continuation takes the outcome of the task it returns, or the failure as is.
     */
    @Test
    public void settingsTaskCompletesItsListeners() throws Exception {
        List<Object> calls = new ArrayList<>();
        SettingsAnswer pending = new SettingsAnswer();
        LocationSettingsResultHolder holder = new LocationSettingsResultHolder();
        Task<LocationSettingsResultHolder> task = ApiTasks.toTaskWithResult(pending, holder);
        task.addOnSuccessListener(calls::add).addOnFailureListener(calls::add);
        TaskCompletionSource<String> later = new TaskCompletionSource<>();
        Task<String> chained = task.onSuccessTask(Runnable::run, h -> {
            calls.add("continued");
            return later.getTask();
        });
        idle();
        assertFalse(task.isComplete());
        assertTrue(calls.isEmpty());

        pending.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        idle();
        assertTrue(task.isSuccessful());
        assertEquals(List.of("continued", holder), calls);
        // The chained task waits for the task the continuation returned.
        assertFalse(chained.isComplete());
        later.setResult("located");
        assertEquals("located", chained.getResult());
        task.addOnSuccessListener(h -> calls.add("late"));
        idle();
        assertEquals("late", calls.get(calls.size() - 1));

        // Settings off: the failure listener gets the resolvable exception the screen resolves.
        List<Object> failed = new ArrayList<>();
        SettingsAnswer off = new SettingsAnswer();
        Task<LocationSettingsResultHolder> refused = ApiTasks.toTaskWithResult(off, new LocationSettingsResultHolder());
        refused.addOnSuccessListener(failed::add).addOnFailureListener(failed::add);
        Task<String> notContinued = refused.onSuccessTask(Runnable::run, h -> {
            failed.add("continued");
            return later.getTask();
        });
        PendingIntent settings = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        off.setResult(new LocationSettingsResult(new Status(6, "Location settings are not satisfied", settings)));
        idle();
        assertEquals(1, failed.size());
        ResolvableApiException e = (ResolvableApiException) failed.get(0);
        assertEquals(6, e.getStatusCode());
        assertSame(settings, e.getResolution());
        assertSame(e, notContinued.getException());
        refused.addOnFailureListener(failed::add);
        idle();
        assertEquals(List.of(e, e), failed);
    }

    /**
     * The cashback screen's settings request and the settings answer cross to Play services as safe
     * parcels: each creator gives back what was written.
     */
    @Test
    public void locationSettingsParcelsRoundTrip() {
        LocationRequest request = new LocationRequest();
        request.setInterval(10000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest readRequest = roundTrip(request, LocationRequest.CREATOR);
        assertEquals(request, readRequest);
        assertEquals(10000, readRequest.getInterval());
        assertEquals(5000, readRequest.getFastestInterval());
        assertEquals(LocationRequest.PRIORITY_HIGH_ACCURACY, readRequest.getPriority());

        LocationSettingsRequest settings = new LocationSettingsRequest.Builder()
                .addLocationRequest(request).setAlwaysShow(true).build();
        assertArrayEquals(bytes(settings), bytes(roundTrip(settings, LocationSettingsRequest.CREATOR)));

        LocationSettingsResult answer = new LocationSettingsResult(new Status(6, "Location settings are not satisfied"),
                new LocationSettingsStates(false, true, true, true, false, false));
        LocationSettingsResult read = roundTrip(answer, LocationSettingsResult.CREATOR);
        assertEquals(6, read.getStatus().getStatusCode());
        assertEquals("Location settings are not satisfied", read.getStatus().getStatusMessage());
        LocationSettingsStates states = read.getSettingsStates();
        assertFalse(states.isGpsUsable());
        assertTrue(states.isNetworkLocationUsable());
        assertTrue(states.isGpsPresent());
        assertTrue(states.isNetworkLocationPresent());
        assertFalse(states.isBleUsable());
        assertFalse(states.isBlePresent());
    }

    /** The settings answer as the location service completes it. */
    static class SettingsAnswer extends BasePendingResult<LocationSettingsResult> {
        @Override
        protected LocationSettingsResult createFailedResult(Status status) {
            return new LocationSettingsResult(status);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] bytes(android.os.Parcelable value) {
        Parcel out = Parcel.obtain();
        value.writeToParcel(out, 0);
        byte[] data = out.marshall();
        out.recycle();
        return data;
    }

    static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        byte[] data = bytes(value);
        Parcel in = Parcel.obtain();
        in.unmarshall(data, 0, data.length);
        in.setDataPosition(0);
        T read = creator.createFromParcel(in);
        assertEquals("the creator reads all that was written", in.dataSize(), in.dataPosition());
        in.recycle();
        return read;
    }

    /**
     * What the user points the phone at, upright (width x height): the QR scaled into the middle,
     * another QR in the top-left corner, on white.
     */
    static int[] uprightScene(int width, int height, Bitmap qr) throws Exception {
        int[] scene = new int[width * height];
        java.util.Arrays.fill(scene, 0xFFFFFFFF);
        int side = width / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                scene[(top + y) * width + left + x] = qr.getPixel(x * qr.getWidth() / side, y * qr.getHeight() / side);
            }
        }
        BitMatrix other = new QRCodeWriter().encode("https://example.com/promo", BarcodeFormat.QR_CODE, 0, 0);
        int module = 4;
        for (int y = 0; y < other.getHeight() * module; y++) {
            for (int x = 0; x < other.getWidth() * module; x++) {
                if (other.get(x / module, y / module)) {
                    scene[(8 + y) * width + 8 + x] = 0xFF000000;
                }
            }
        }
        return scene;
    }

    /**
     * The NV21 preview frame of a back camera turned a quarter from the display: the sensor's
     * (width x height) rows are the upright scene's columns, read from the bottom.
     */
    static byte[] sensorFrame(int[] upright, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        int uprightWidth = height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = upright[x * uprightWidth + (height - 1 - y)];
                int luma = (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
                nv21[y * width + x] = (byte) luma;
            }
        }
        return nv21;
    }
}
