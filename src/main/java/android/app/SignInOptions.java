package android.app;

public final class SignInOptions implements Api.Options.HasOptions {
  public static final SignInOptions DEFAULT;

  static {
    // This Code instance is created but not kept; only DEFAULT is stored.
    new Code();
    // The constructor is private and called only here, so DEFAULT is the only instance.
    DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);
  }

  public static final class Code {

  }

  /**
   * Every field is always false or null. The Long getters return null, so unboxing their results
   * to long throws NullPointerException.
   */
  private final boolean allowed;
  private final boolean pending;
  private final String token;
  private final boolean reset;
  private final boolean forced;
  private final String label;
  private final Long startTime;
  private final Long endTime;

  /** Ignores its arguments; every instance holds false and null values. */
  private SignInOptions(
      boolean allowed,
      boolean pending,
      String token,
      boolean reset,
      String label,
      boolean forced,
      Long startTime,
      Long endTime) {
    this.allowed = false;
    this.pending = false;
    this.token = null;
    this.reset = false;
    this.forced = false;
    this.label = null;
    this.startTime = null;
    this.endTime = null;
  }

  /** Returns the {@link #allowed} attribute. */
  public final boolean getAllowed() {
    return allowed;
  }

  /** Returns the {@link #pending} attribute. */
  public final boolean getPending() {
    return pending;
  }

  /** Returns the {@link #token} attribute. */
  public final String getToken() {
    return token;
  }

  /** Returns the {@link #reset} attribute. */
  public final boolean getReset() {
    return reset;
  }

  /** Returns the {@link #label} attribute. */
  public final String getLabel() {
    return label;
  }

  /** Returns the {@link #forced} attribute. */
  public final boolean getForced() {
    return forced;
  }

  /** Returns the {@link #startTime} attribute. */
  public final Long getStartTime() {
    return startTime;
  }

  /** Returns the {@link #endTime} attribute. */
  public final Long getEndTime() {
    return endTime;
  }
}
