// Stand-in for one of Play services' built-in certificate entries (zzh/zzi), which the decompiled
// ByteDefaults lists as DefaultBytesB: the same kind of entry as DefaultBytesA.
package android.app;

final class DefaultBytesB extends DefaultBytesA {
    DefaultBytesB(byte[] bytes) {
        super(bytes);
    }
}
