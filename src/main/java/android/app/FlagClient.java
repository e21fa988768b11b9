package android.app;

/** Client state for the flag service */
public final class FlagClient {
  private boolean initialized = false;
  private IFlagService service = null;
}
