// Stand-in for Play services' measurement upload-side helper (zzjo-like component of the upload controller); compile-only.
package android.app;

public class InstanceIdHelper extends UploadComponent {
    InstanceIdHelper(UploadController uploader) {
        super(uploader);
    }

    @Override
    protected boolean performInitialize() {
        return false;
    }
}
