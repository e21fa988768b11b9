// Stand-in for Play services' GoogleCertificates.CertData (com.google.android.gms.common.zze), which the
// decompiled certificate classes call AbstractBytes: a certificate's bytes, compared and hashed by content
// (the hash is taken from the first bytes given to the constructor).
package android.app;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

abstract class AbstractBytes {
    private final int hash;

    AbstractBytes(byte[] prefix) {
        this.hash = Arrays.hashCode(prefix);
    }

    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbstractBytes && hash == o.hashCode()
                && Arrays.equals(getBytes(), ((AbstractBytes) o).getBytes());
    }
}
