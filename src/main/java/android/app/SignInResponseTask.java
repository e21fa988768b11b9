package android.app;

/** Hands the response from the sign in to the coordinator. */
final class SignInResponseTask implements Runnable {
  private final SignInCoordinator coordinator;
  private final SignInAccountResponse response;

  SignInResponseTask(SignInCoordinator coordinator, SignInAccountResponse response) {
    this.coordinator = coordinator;
    this.response = response;
  }

  @Override
  public final void run() {
    // Runs on the coordinator's handler, so responses are handled on its looper.
    coordinator.handleSignInResponse(response);
  }
}
