// Stand-in for Play services' com.google.android.gms.common.internal.safeparcel.SafeParcelReader:
// reads the safe-parcel format (field header = id in the low 16 bits, size in the high 16 bits or,
// when those are 0xffff, in the next int; objects start with the header id 20293). The decompiled
// creators call it under both its readable and its generated member names.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    public static int readHeader(Parcel p) {
        return p.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xffff;
    }

    public static int readSize(Parcel p, int header) {
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : p.readInt();
    }

    public static int validateObjectHeader(Parcel p) {
        int header = readHeader(p);
        int size = readSize(p, header);
        int start = p.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, p);
        }
        return end;
    }

    public static void skipUnknownField(Parcel p, int header) {
        p.setDataPosition(p.dataPosition() + readSize(p, header));
    }

    public static void ensureAtEnd(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, p);
        }
    }

    private static void checkSize(Parcel p, int header, int expected) {
        int size = readSize(p, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, p);
        }
    }

    public static boolean readBoolean(Parcel p, int header) {
        checkSize(p, header, 4);
        return p.readInt() != 0;
    }

    public static int readInt(Parcel p, int header) {
        checkSize(p, header, 4);
        return p.readInt();
    }

    public static long readLong(Parcel p, int header) {
        checkSize(p, header, 8);
        return p.readLong();
    }

    public static float readFloat(Parcel p, int header) {
        checkSize(p, header, 4);
        return p.readFloat();
    }

    public static double readDouble(Parcel p, int header) {
        checkSize(p, header, 8);
        return p.readDouble();
    }

    /**
     * Unlike the library, which throws ParseException when a non-empty field is not 8 bytes long,
     * this stub accepts any non-zero size and reads 8 bytes.
     */
    public static Long readLongObject(Parcel p, int header) {
        int size = readSize(p, header);
        if (size == 0) {
            return null;
        }
        return p.readLong();
    }

    /**
     * As with readLongObject, the library requires a non-empty size of 4 here, but this stub reads
     * the float whatever the non-zero size.
     */
    public static Float readFloatObject(Parcel p, int header) {
        int size = readSize(p, header);
        if (size == 0) {
            return null;
        }
        return p.readFloat();
    }

    /**
     * As with readLongObject, the library requires a non-empty size of 8 here, but this stub reads
     * the double whatever the non-zero size.
     */
    public static Double readDoubleObject(Parcel p, int header) {
        int size = readSize(p, header);
        if (size == 0) {
            return null;
        }
        return p.readDouble();
    }

    public static String createString(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String s = p.readString();
        p.setDataPosition(pos + size);
        return s;
    }

    public static String readString(Parcel p, int header) {
        return createString(p, header);
    }

    public static IBinder readIBinder(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder b = p.readStrongBinder();
        p.setDataPosition(pos + size);
        return b;
    }

    public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T t = creator.createFromParcel(p);
        p.setDataPosition(pos + size);
        return t;
    }

    public static Bundle createBundle(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle b = p.readBundle();
        p.setDataPosition(pos + size);
        return b;
    }

    public static byte[] createByteArray(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] b = p.createByteArray();
        p.setDataPosition(pos + size);
        return b;
    }

    public static byte[][] createByteArrayArray(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        int n = p.readInt();
        byte[][] out = new byte[n][];
        for (int i = 0; i < n; i++) {
            out[i] = p.createByteArray();
        }
        p.setDataPosition(pos + size);
        return out;
    }

    public static int[] createIntArray(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] a = p.createIntArray();
        p.setDataPosition(pos + size);
        return a;
    }

    public static String[] createStringArray(Parcel p, int header) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] a = p.createStringArray();
        p.setDataPosition(pos + size);
        return a;
    }

    public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] a = p.createTypedArray(creator);
        p.setDataPosition(pos + size);
        return a;
    }

    public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = readSize(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> a = p.createTypedArrayList(creator);
        p.setDataPosition(pos + size);
        return a;
    }
}
