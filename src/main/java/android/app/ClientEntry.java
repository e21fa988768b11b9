package android.app;

/**
 * Immutable pairing of an API key with the Boolean task source that carries the outcome for that
 * API.
 */
final class ClientEntry {

  private final TaskCompletionSource<Boolean> booleanTask;
  private final ApiKey<?> clientKey;

  ClientEntry(ApiKey<?> clientKey, TaskCompletionSource<Boolean> booleanTask) {
    this.clientKey = clientKey;
    this.booleanTask = booleanTask;
  }

  public final ApiKey<?> getClientKey() {
    return clientKey;
  }

  public final TaskCompletionSource<Boolean> getBooleanTask() {
    return booleanTask;
  }

}
