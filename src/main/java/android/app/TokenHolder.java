package android.app;

/** Holds a token together with its subtype. */
public final class TokenHolder implements TokenSource {
  private final String subtype;

  private final String token;

  public TokenHolder(String subtype, String token) {
    this.subtype = subtype;
    this.token = token;
  }

  /**
   * Only the token is exposed; subtype is not returned here.
   */
  @Override
  public final String getToken() {
    return token;
  }
}
