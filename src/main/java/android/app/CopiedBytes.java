/*
 * Keeps the full byte array for getBytes while handing the base class only a copied prefix.
 */
package android.app;

import java.util.Arrays;

final class CopiedBytes extends AbstractBytes
{
  private final byte[] bytes;

  CopiedBytes(byte[] bytes)
  {
    // Copies indices 0 up to 25; Arrays.copyOfRange pads a shorter array with zeros.
    super(Arrays.copyOfRange(bytes, 0, 25));
    this.bytes = bytes;
  }

  @Override
  final byte[] getBytes()
  {
    return this.bytes;
  }
}
