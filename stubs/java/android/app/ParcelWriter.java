// Stand-in for Play services' SafeParcelWriter (com.google.android.gms.common.internal.safeparcel),
// which the decompiled internals in android.app call ParcelWriter: writes the safe-parcel format that
// SafeParcelReader reads (field header = id | size << 16, or id | 0xffff0000 followed by the size).
package android.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private static final int OBJECT_HEADER = 20293;

    private ParcelWriter() {
    }

    private static void writeHeader(Parcel p, int id, int size) {
        if (size >= 0xffff) {
            p.writeInt(0xffff0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }

    public static int beginHeader(Parcel p, int id) {
        p.writeInt(0xffff0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void finishHeader(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static int beginHeader(Parcel p) {
        return beginHeader(p, OBJECT_HEADER);
    }

    public static int beginObjectHeader(Parcel p) {
        return beginHeader(p, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel p, int start) {
        finishHeader(p, start);
    }

    private static void writeNull(Parcel p, int id, boolean writeNull) {
        if (writeNull) {
            writeHeader(p, id, 0);
        }
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        writeHeader(p, id, 4);
        p.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel p, int id, int value) {
        writeHeader(p, id, 4);
        p.writeInt(value);
    }

    public static void writeLong(Parcel p, int id, long value) {
        writeHeader(p, id, 8);
        p.writeLong(value);
    }

    public static void writeFloat(Parcel p, int id, float value) {
        writeHeader(p, id, 4);
        p.writeFloat(value);
    }

    public static void writeLongObject(Parcel p, int id, Long value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        writeLong(p, id, value);
    }

    public static void writeFloatObject(Parcel p, int id, Float value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        writeFloat(p, id, value);
    }

    public static void writeDoubleObject(Parcel p, int id, Double value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        writeHeader(p, id, 8);
        p.writeDouble(value);
    }

    public static void writeString(Parcel p, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeString(value);
        finishHeader(p, start);
    }

    public static void writeIBinder(Parcel p, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeStrongBinder(value);
        finishHeader(p, start);
    }

    public static void writeBinder(Parcel p, int id, IBinder value, boolean writeNull) {
        writeIBinder(p, id, value, writeNull);
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        value.writeToParcel(p, flags);
        finishHeader(p, start);
    }

    public static void writeBundle(Parcel p, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeBundle(value);
        finishHeader(p, start);
    }

    public static void writeByteArray(Parcel p, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeByteArray(value);
        finishHeader(p, start);
    }

    public static void writeByteArrayArray(Parcel p, int id, byte[][] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeInt(value.length);
        for (byte[] b : value) {
            p.writeByteArray(b);
        }
        finishHeader(p, start);
    }

    public static void writeIntArray(Parcel p, int id, int[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeIntArray(value);
        finishHeader(p, start);
    }

    public static void writeStringArray(Parcel p, int id, String[] value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        p.writeStringArray(value);
        finishHeader(p, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        // Parcel.writeTypedArray puts 1 (or 0 for null) before each element, where the Play
        // services SafeParcelWriter puts that element's byte size (or 0 for null).
        p.writeTypedArray(value, flags);
        finishHeader(p, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel p, int id, List<T> value, boolean writeNull) {
        if (value == null) {
            writeNull(p, id, writeNull);
            return;
        }
        int start = beginHeader(p, id);
        // Parcel.writeTypedList puts 1 (or 0 for null) before each element, where the Play
        // services SafeParcelWriter puts that element's byte size (or 0 for null).
        p.writeTypedList(value);
        finishHeader(p, start);
    }
}
