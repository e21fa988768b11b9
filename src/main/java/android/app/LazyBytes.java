/*
 * Base for byte sources whose full contents come from computeBytes and are held only through a
 * weak reference. The garbage collector may drop them, and getBytes recomputes them on demand.
 */
package android.app;

import java.lang.ref.WeakReference;

abstract class LazyBytes extends AbstractBytes
{
  /**
   * A shared reference to null, so the first getBytes always computes.
   */
  private static final WeakReference<byte[]> EMPTY_REF = new WeakReference(null);
  private WeakReference<byte[]> cachedBytes;

  LazyBytes(byte[] bytes)
  {
    super(bytes);
    this.cachedBytes = EMPTY_REF;
  }

  protected abstract byte[] computeBytes();

  @Override
  final byte[] getBytes()
  {
    byte[] bytes;
    synchronized (this)
    {
      // Reading and replacing the reference under the instance lock means a waiting caller sees
      // bytes another thread just computed.
      bytes = (byte[])this.cachedBytes.get();
      if (bytes == null)
      {
        bytes = computeBytes();
        this.cachedBytes = new WeakReference(bytes);
      }
      return bytes;
    }
  }
}
