// Stand-in for one of Play services' built-in certificate entries (zzh/zzi), which the decompiled
// ByteDefaults lists as DefaultBytesA: fixed certificate bytes.
package android.app;

final class DefaultBytesA extends AbstractBytes {
    private final byte[] bytes;

    DefaultBytesA(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    byte[] getBytes() {
        return bytes;
    }
}
