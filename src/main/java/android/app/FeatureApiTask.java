/*
 * Base for remote operations that also report, for a given client request, their required feature
 * versions and a boolean flag.
 */
package android.app;

public abstract class FeatureApiTask extends RemoteOperation {
  public FeatureApiTask(int callCount) {
    super(callCount);
  }

  /**
   * Features required by this operation.
   */
  public abstract NamedVersion[] getFeatures(GoogleApiManager.ClientRequest<?> request);

  public abstract boolean isFeatureRequired(GoogleApiManager.ClientRequest<?> request);
}
