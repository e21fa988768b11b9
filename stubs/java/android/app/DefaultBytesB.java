// Stand-in for one of Play services' built-in certificate entries (zzh/zzi), which the decompiled
// ByteDefaults lists as DefaultBytesB: fixed certificate bytes.
package android.app;

final class DefaultBytesB extends AbstractBytes {
    private final byte[] bytes;

    DefaultBytesB(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    byte[] getBytes() {
        return bytes;
    }
}
