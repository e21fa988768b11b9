package android.app;

/**
 * Pairs an ApiKey with the task reporting a Boolean for it.
 */
final class ClientEntry {

  private TaskCompletionSource<Boolean> booleanTask;
  private ApiKey<?> clientKey;

  public final ApiKey<?> getClientKey() {
    return clientKey;
  }

  public final TaskCompletionSource<Boolean> getBooleanTask() {
    return booleanTask;
  }

}
