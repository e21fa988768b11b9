/*
 * Holds a fixed table of two byte entries, one of each default subclass, built through
 * AbstractBytes.toBytes.
 */
package android.app;

final class ByteDefaults
{
  static final AbstractBytes[] entries = { new DefaultBytesA(AbstractBytes.toBytes("")), new DefaultBytesB(AbstractBytes.toBytes("")) };
}
