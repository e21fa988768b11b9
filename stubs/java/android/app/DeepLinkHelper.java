// Stand-in for Play services' measurement install-referrer reader (zzfd: asks the Play Store's referrer service once per install); compile-only, nothing is asked.
package android.app;

public class DeepLinkHelper {
    final AppMeasurementCore owner;

    DeepLinkHelper(AppMeasurementCore owner) {
        this.owner = owner;
    }

    public void fetchInstallReferrer(String packageName) {
    }
}
