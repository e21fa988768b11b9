package android.app;

/** Reports a sign in error with code 4 to the coordinator's callbacks. */
final class SignInTimeoutTask implements Runnable {
  private final SignInCoordinator coordinator;

  SignInTimeoutTask(SignInCoordinator coordinator) {
    this.coordinator = coordinator;
  }

  @Override
  public final void run() {
    // Runs on the handler after startSignIn has stored the callbacks.
    coordinator.callbacks.onError(new ConnectionResult(4));
  }
}
