/*
 * Pairs a KeyPair with its creation time, compares instances by both keys and the time, and
 * encodes either key as URL-safe Base64 without padding or line breaks.
 */
package android.app;

import android.util.Base64;

import java.security.KeyPair;

/**
 * A KeyPair, which stores the creation time of a KeyPair and exposes public and private keys.
 */
public final class KeyPairWithTime {
  private final KeyPair keyPair;
  /**
   * Package-visible so callers read the creation time directly; it takes part in equality and
   * hashing.
   */
  final long createdAt;

  KeyPairWithTime(KeyPair keyPair, long createdAt) {
    this.keyPair = keyPair;
    this.createdAt = createdAt;
  }

  public final KeyPair getKeyPair() {
    return keyPair;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof KeyPairWithTime)) {
      return false;
    }
    KeyPairWithTime other = (KeyPairWithTime) o;
    return this.createdAt == other.createdAt
        && this.keyPair.getPublic().equals(other.keyPair.getPublic())
        && this.keyPair.getPrivate().equals(other.keyPair.getPrivate());
  }

  @Override
  public final int hashCode() {
    // Hashes the same three values that equals compares, so equal instances give equal hashes.
    Object[] objects = {keyPair.getPublic(), keyPair.getPrivate(), createdAt};
    return Objects.hashCode(objects);
  }

  /**
   * The flags yield a single-line string with no padding characters, usable inside URLs.
   */
  final String getPublicKeyBase64() {
    return Base64
        .encodeToString(keyPair.getPublic().getEncoded(),
            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  final String getPrivateKeyBase64() {
    return Base64
        .encodeToString(keyPair.getPrivate().getEncoded(),
            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }
}
