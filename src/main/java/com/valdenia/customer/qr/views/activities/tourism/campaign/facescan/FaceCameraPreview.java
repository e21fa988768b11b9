/*
 * Camera preview surface for face scanning that starts a FaceCameraSource once the source has been
 * passed to start and the surface has been created, whichever comes last. The flags sourceReady
 * and surfaceReady gate startPreview, which both start and surfaceCreated call. Once a source is
 * set, onMeasure sizes the view to the source's preview aspect ratio. Start failures are logged,
 * and runtime failures are also reported to the activity.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.facescan;

import android.app.FaceCameraSource;
import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import timber.log.Timber;

public class FaceCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private Context mContext;
    private FaceCameraSource cameraSource;
    private boolean sourceReady, surfaceReady;
    private double mAspectRatio;

    private TourismFaceScanActivity activity;

    public FaceCameraPreview(Context con) {
        super(con);
        this.mContext = con;
        this.sourceReady = false;
        this.surfaceReady = false;

        /* Register for surface lifecycle callbacks */
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public void start(FaceCameraSource cameraSource, TourismFaceScanActivity activity)
            throws IOException, SecurityException {
        // A null source stops the source set earlier, before the field is overwritten with null.
        if (cameraSource == null) {
            this.stop();
        }

        this.activity = activity;
        this.cameraSource = cameraSource;

        if (this.cameraSource != null) {
            // E.g. a 640x480 preview gives 1.333; onMeasure uses this ratio.
            mAspectRatio = this.cameraSource.getPreviewWidth()
                    / (double) this.cameraSource.getPreviewHeight();
            sourceReady = true;
            startPreviewSafely();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startPreview() throws IOException, SecurityException {
        if (sourceReady && surfaceReady) {
            cameraSource.start(surfaceHolder, activity);
            // Cleared after starting so a later surfaceCreated does not start the same source
            // again; a new start call re-arms it.
            sourceReady = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        this.startPreviewSafely();
    }

    private void startPreviewSafely() {
        try {
            startPreview();
        } catch (SecurityException se){
            Timber.d(se, "Do not have permission to start the camera.");
        } catch (IOException ie) {
            Timber.d(ie, "Could not start camera source.");
        } catch (RuntimeException re){
            Timber.d(re, "Opening the camera fails.");
            // Only runtime failures reach the activity; permission and IO failures are only
            // logged.
            this.activity.onCameraError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public Rect computeFramingRect(int deviceHeight, int deviceWidth) {
        // E.g. height 2000 and width 1000 give margin 10, top 400, bottom 2000 - 200 = 1800, so
        // Rect(10, 400, 990, 1800); the bottom inset is taken from the width.
        int margin = deviceWidth/100;
        int top = deviceHeight * 20 / 100;
        int bottom = deviceHeight - deviceWidth * 20 / 100;
        return new Rect(margin, top, deviceWidth - margin, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until start sets a ratio, the default measurement is used.
        if (mAspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int paddingX = this.getPaddingLeft() + this.getPaddingRight();
        int paddingY = this.getPaddingTop() + this.getPaddingBottom();
        width -= paddingX;
        height -= paddingY;
        boolean landscape = width > height;
        int hCompensation = width > height ? width : height;
        int wCompensation = width > height ? height : width;
        int w_new, h_new;
        // The frame is grown to keep the ratio: portrait 1080x1920 with ratio 1.333 has 1920 >=
        // 1440, so the width becomes 1920 / 1.333 = 1440 and the view fills the height while
        // overflowing horizontally.
        if (hCompensation < wCompensation * mAspectRatio) {
            h_new = (int) (wCompensation * mAspectRatio);
            w_new = wCompensation;
        } else {
            w_new = (int) (hCompensation / mAspectRatio);
            h_new = hCompensation;
        }
        width = landscape ? h_new : w_new;
        height = landscape ? w_new : h_new;
        // 1073741824 is MeasureSpec.EXACTLY, so the padded size is imposed on the view.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(paddingX + width, 1073741824),
                MeasureSpec.makeMeasureSpec(paddingY + height, 1073741824));
    }
}
