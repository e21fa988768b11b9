// Stand-in for one of Play services' built-in certificate entries (zzh/zzi), which the decompiled
// ByteDefaults lists as DefaultBytesA: fixed certificate bytes, held through the in-tree LazyBytes.
package android.app;

class DefaultBytesA extends LazyBytes {
    private final byte[] bytes;

    DefaultBytesA(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    protected byte[] computeBytes() {
        return bytes;
    }
}
