/*
 * Hashes a whole byte array to a 64-bit value, taking one of seven mixing paths by length: 0, 1–3,
 * 4–7, 8–16, 17–32, 33–64 and over 64 bytes. Every path reads input through the little-endian
 * helpers fetch64 and readInt32, and each path except the empty one finishes in hashLen16, which
 * folds two words with a multiplier. Inputs over 64 bytes run a block loop that keeps two-word
 * states v and w, which weakHashLen32WithSeeds overwrites in place. All members are static, no
 * state outlives a call, and all arithmetic wraps on overflow.
 */
package android.app;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CityHash
{
    public static long hash64(byte[] data)
    {
        int length = data.length;
        if ((0 < 0) || (0 + length > data.length))
            throw new IndexOutOfBoundsException(new StringBuilder(67)
                    .append("Out of bound index with offput: 0 and length: ").append(length).toString());
        if (length <= 32)
        {
            if (length <= 16)
            {
                if (length >= 8)
                {
                    // The multiplier depends on length; for 10 bytes it is the constant plus 20.
                    long mul = (length << 1) + -7286425919675154353L;
                    long first = fetch64(data, 0) + -7286425919675154353L;
                    // The last word starts at length minus 8, so for 9 to 15 bytes it overlaps the
                    // first: 12 bytes reads 0–7 and 4–11.
                    long last = fetch64(data, length + 0 - 8);
                    return hashLen16(Long.rotateRight(last, 37) * mul + first, (Long.rotateRight(first, 25) + last) * mul, mul);
                }
                if (length >= 4)
                {
                    // Masking with 0xffffffffL keeps each 32-bit read unsigned when widened; 5
                    // bytes reads bytes 0–3 and 1–4.
                    return hashLen16(((readInt32(data, 0) & 0xffffffffL) << 3) + length, readInt32(data, length + 0 - 4) & 0xffffffffL,
                            (length << 1) + -7286425919675154353L);
                }
                if (length > 0)
                {
                    // Uses the first, middle (index length/2) and last bytes; for 1 byte all three
                    // are byte 0.
                    long mixed = ((data[0] & 0xff) + ((data[(length >> 1) + 0] & 0xff) << 8)) * -7286425919675154353L
                            ^ (length + ((data[length - 1 + 0] & 0xff) << 2)) * -4348849565147123417L;
                    return (mixed ^ mixed >>> 47) * -7286425919675154353L;
                }
                return -7286425919675154353L;
            }
            // 17 to 32 bytes: four words at 0, 8, end-16 and end-8, overlapping below 32, so 20
            // bytes reads 0–7, 8–15, 4–11 and 12–19.
            long mul = (length << 1) + -7286425919675154353L;
            long x = fetch64(data, 0) * -5435081209227447693L;
            long y = fetch64(data, 8);
            int end = length + 0;
            long z = fetch64(data, end - 8) * mul;
            long w = fetch64(data, end - 16) * -7286425919675154353L;
            return hashLen16(Long.rotateRight(x + y, 43) + Long.rotateRight(z, 30) + w,
                    x + Long.rotateRight(y + -7286425919675154353L, 18) + z, mul);
        }
        if (length <= 64)
        {
            long mul = (length << 1) + -7286425919675154353L;
            long x = fetch64(data, 0) * -7286425919675154353L;
            long y = fetch64(data, 8);
            int end = length + 0;
            long z = fetch64(data, end - 8) * mul;
            long w = fetch64(data, end - 16) * -7286425919675154353L;
            long u = Long.rotateRight(x + y, 43) + Long.rotateRight(z, 30) + w;
            long firstHash = hashLen16(u, Long.rotateRight(-7286425919675154353L + y, 18) + x + z, mul);
            long e = fetch64(data, 16) * mul;
            long f = fetch64(data, 24);
            long g = (u + fetch64(data, end - 32)) * mul;
            return hashLen16((firstHash + fetch64(data, end - 24)) * mul
                    + (Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30)),
                    e + Long.rotateRight(f + x, 18) + g, mul);
        }
        long y = 2480279821605975764L;
        long z = 1390051526045402406L;
        long[] v = new long[2];
        long[] w = new long[2];
        long x = fetch64(data, 0) + 95310865018149119L;
        // Decrementing first makes end and tail describe the last byte index, so lastBlock is
        // always the original length minus 64: 100 bytes gives end 64, tail 35, lastBlock 36; 128
        // bytes gives end 64, tail 63, lastBlock 64.
        length--;
        int end = (length / 64 << 6) + 0;
        int tail = length & 0x3f;
        int lastBlock = end + tail - 63;
        int pos = 0;
        // end is a non-zero multiple of 64, so pos reaches it exactly; the final 64 bytes from
        // lastBlock are then mixed once more, overlapping the last loop block unless the length is
        // a multiple of 64.
        while (true)
        {
            // These lines read v, w and the old z before the two weakHashLen32WithSeeds calls
            // overwrite v and w; reordering them changes the result.
            long mixedX = Long.rotateRight(x + y + v[0] + fetch64(data, pos + 8), 37) * -5435081209227447693L;
            long mixedY = Long.rotateRight(y + v[1] + fetch64(data, pos + 48), 42) * -5435081209227447693L;
            long nextZ = mixedX ^ w[1];
            y = mixedY + (v[0] + fetch64(data, pos + 40));
            x = Long.rotateRight(z + w[0], 33) * -5435081209227447693L;
            weakHashLen32WithSeeds(data, pos, v[1] * -5435081209227447693L, nextZ + w[0], v);
            weakHashLen32WithSeeds(data, pos + 32, x + w[1], y + fetch64(data, pos + 16), w);
            pos += 64;
            if (pos == end)
            {
                long mul = -5435081209227447693L + ((0xffL & nextZ) << 1);
                w[0] += (long) tail;
                v[0] += w[0];
                w[0] += v[0];
                long finalX = Long.rotateRight(x + y + v[0] + fetch64(data, lastBlock + 8), 37) * mul;
                long finalY = Long.rotateRight(y + v[1] + fetch64(data, lastBlock + 48), 42) * mul;
                long finalZ = finalX ^ w[1] * 9L;
                long mixedFinalY = finalY + (v[0] * 9L + fetch64(data, lastBlock + 40));
                long finalW = Long.rotateRight(nextZ + w[0], 33) * mul;
                weakHashLen32WithSeeds(data, lastBlock, v[1] * mul, finalZ + w[0], v);
                weakHashLen32WithSeeds(data, lastBlock + 32, w[1] + finalW, mixedFinalY + fetch64(data, lastBlock + 16), w);
                return hashLen16(hashLen16(v[0], w[0], mul) + (mixedFinalY ^ mixedFinalY >>> 47) * -4348849565147123417L + finalZ,
                        hashLen16(v[1], w[1], mul) + finalW, mul);
            }
            z = nextZ;
        }
    }

    /**
     * The byte at offset becomes the lowest bits: bytes 01 02 03 04 give 0x04030201.
     */
    private static int readInt32(byte[] data, int offset)
    {
        return (0xFF & data[offset]) | (0xFF & data[(offset + 1)]) << 8 | (0xFF & data[(offset + 2)]) << 16 | (0xFF & data[(offset + 3)]) << 24;
    }

    /**
     * wrap starts the buffer at offset and throws IndexOutOfBoundsException when fewer than 8
     * bytes remain there.
     */
    private static long fetch64(byte[] data, int offset)
    {
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getLong();
    }

    private static long hashLen16(long u, long v, long mul)
    {
        u = (u ^ v) * mul;
        v = (v ^ u >>> 47 ^ u) * mul;
        return mul * (v ^ v >>> 47);
    }

    /**
     * Reads four words from offset to offset+31 and writes two mixed words into result; the seeds
     * are local copies, so callers may pass values computed from result itself.
     */
    private static void weakHashLen32WithSeeds(byte[] data, int offset, long seedA, long seedB, long[] result)
    {
        long w = fetch64(data, offset);
        long x = fetch64(data, offset + 8);
        long y = fetch64(data, offset + 16);
        long z = fetch64(data, offset + 24);
        seedA += w;
        seedB = Long.rotateRight(seedB + seedA + z, 21);
        w = seedA + x + y;
        seedB += Long.rotateRight(w, 44);
        result[0] = (w + z);
        result[1] = (seedA + seedB);
    }
}
