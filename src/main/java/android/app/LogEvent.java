/*
 * Holds one logged event as a protobuf-style message whose fields, numbered 1 to 26, writeTo emits
 * in ascending order. computeSerializedSize tests the same default conditions field by field
 * (zero, empty string, zero-length array, null, false, and a flushTimeoutMs of 180000), so its
 * size matches what writeTo emits, and both end with the superclass part. clone copies extras,
 * networkInfo, deviceInfo and dimensions while sharing clientInfo and timingInfo. equals and
 * hashCode cover the written fields plus unknownFields.
 */
package android.app;

import com.google.android.gms.internal.clearcut.zzbn;

import java.io.IOException;
import java.util.Arrays;

public final class LogEvent extends ExtendableMessage implements Cloneable
{
    /**
     * Int64 field 1, written only when non-zero.
     */
    public long clientTimeMillis = 0L;

    /**
     * Int64 field 17, skipped when zero.
     */
    public long elapsedTimeMillis = 0L;

    private long previousSequence = 0L;

    /**
     * String field 2, skipped when null or empty.
     */
    private String tag;

    /**
     * Int32 field 11, skipped when zero.
     */
    public int eventCode = 0;

    /**
     * String field 26, the last declared field written.
     */
    private String packageName;

    private int flags = 0;

    private boolean enabled = false;

    /**
     * Repeated message field 3; null entries are skipped when sizing, writing and cloning.
     */
    private KeyValue[] extras;

    /**
     * Bytes field 4, compared by content with the shared empty array, so any zero-length array is
     * left out.
     */
    private byte[] payload;

    /**
     * Lite message field 9; clones share this reference.
     */
    private FeatureRegistry.ClientInfo clientInfo;

    /**
     * Bytes field 6, left out when zero-length.
     */
    public byte[] sourceBytes;

    /**
     * String field 8, skipped when null or empty.
     */
    private String logSourceName;

    /**
     * String field 13, skipped when null or empty.
     */
    private String uploadAccount;

    /**
     * Message field 7; clone calls its clone.
     */
    private NetworkConnectionInfo networkInfo;

    /**
     * String field 14, skipped when null or empty.
     */
    private String experimentIds;

    /**
     * Field 15 as a zigzag varint, written only when it differs from the 180000 default.
     */
    public long flushTimeoutMs = 180000L;

    /**
     * Message field 16; clone calls its clone.
     */
    private DeviceInfo deviceInfo;

    /**
     * Bytes field 18, left out when zero-length.
     */
    public byte[] extraPayload;

    /**
     * String field 24, skipped when null or empty.
     */
    private String sessionId;

    private int priority = 0;

    /**
     * Int32 values written one by one under field 20, not packed.
     */
    private int[] dimensions;

    private long lastUpdateTime = 0L;

    /**
     * Lite message field 23; clones share this reference.
     */
    private FeatureRegistry.TimingInfo timingInfo;

    /**
     * Bool field 25, written only when true.
     */
    public boolean testMode = false;

    /**
     * Every field starts at a value that writeTo skips, so a fresh event serializes to only the
     * superclass part; the empty arrays are shared instances.
     */
    public LogEvent()
    {
        this.tag = "";
        this.packageName = "";
        this.extras = KeyValue.emptyArray();
        this.payload = EmptyArrays.EMPTY_BYTE_ARRAY;
        this.clientInfo = null;
        this.sourceBytes = EmptyArrays.EMPTY_BYTE_ARRAY;
        this.logSourceName = "";
        this.uploadAccount = "";
        this.networkInfo = null;
        this.experimentIds = "";
        this.deviceInfo = null;
        this.extraPayload = EmptyArrays.EMPTY_BYTE_ARRAY;
        this.sessionId = "";
        this.dimensions = EmptyArrays.EMPTY_INT_ARRAY;
        this.timingInfo = null;
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    /**
     * Starts from super.cloneExtendable, then gives the copy a new extras array of cloned entries,
     * calls clone on networkInfo and deviceInfo, and clones the dimensions array; clientInfo and
     * timingInfo keep the same references.
     */
    private final LogEvent cloneDeep()
            throws CloneNotSupportedException
    {
        LogEvent copy;
        try
        {
            copy = (LogEvent)super.cloneExtendable();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
        KeyValue[] currentExtras;
        if ((this.extras != null) && (this.extras.length > 0))
        {
            copy.extras = new KeyValue[this.extras.length];
            int i = 0;
            while (true)
            {
                currentExtras = this.extras;
                if (i >= currentExtras.length)
                    break;
                // Null entries stay null in the new array.
                if (currentExtras[i] != null)
                    copy.extras[i] = ((KeyValue)currentExtras[i].clone());
                i++;
            }
        }
        if (this.clientInfo != null)
            copy.clientInfo = this.clientInfo;
        if (this.networkInfo != null)
            copy.networkInfo = ((NetworkConnectionInfo)this.networkInfo.clone());
        if (this.deviceInfo != null)
            copy.deviceInfo = ((DeviceInfo)this.deviceInfo.clone());
        if ((this.dimensions != null) && (this.dimensions.length > 0))
            copy.dimensions = ((int[])this.dimensions.clone());
        if (this.timingInfo != null)
            copy.timingInfo = this.timingInfo;
        return copy;
    }

    @Override
    protected final int computeSerializedSize()
    {
        int i = super.computeSerializedSize();
        if (this.clientTimeMillis != 0L)
            i += ProtoWriter.computeInt64Size(1, this.clientTimeMillis);
        if ((this.tag != null) && (!this.tag.equals("")))
            i += ProtoWriter.computeStringSize(2, this.tag);
        // Each non-null extra adds a tagged, length-delimited message size; nulls add nothing, as
        // in writeTo.
        if ((this.extras != null) && (this.extras.length > 0))
        {
            int m = 0;
            int n = i;
            while (m < this.extras.length)
            {
                KeyValue entry = this.extras[m];
                int sum = n;
                if (entry != null)
                    sum = n + ProtoWriter.computeMessageSize(3, entry);
                m++;
                n = sum;
            }
            i = n;
        }
        if (!Arrays.equals(this.payload, EmptyArrays.EMPTY_BYTE_ARRAY))
            i += ProtoWriter.computeBytesSize(4, this.payload);
        if (!Arrays.equals(this.sourceBytes, EmptyArrays.EMPTY_BYTE_ARRAY))
            i += ProtoWriter.computeBytesSize(6, this.sourceBytes);
        if (this.networkInfo != null)
            i += ProtoWriter.computeMessageSize(7, this.networkInfo);
        if ((this.logSourceName != null) && (!this.logSourceName.equals("")))
            i += ProtoWriter.computeStringSize(8, this.logSourceName);
        // Sized through zzbn.for__3 for field 9, paired with writeLiteMessage in writeTo.
        if (this.clientInfo != null)
            i += zzbn.for__3(9, this.clientInfo);
        if (this.eventCode != 0)
            i += ProtoWriter.computeTagSize(11) + ProtoWriter.computeInt32SizeNoTag(this.eventCode);
        if ((this.uploadAccount != null) && (!this.uploadAccount.equals("")))
            i += ProtoWriter.computeStringSize(13, this.uploadAccount);
        if ((this.experimentIds != null) && (!this.experimentIds.equals("")))
            i += ProtoWriter.computeStringSize(14, this.experimentIds);
        // ZigZag maps signed values to unsigned so small negatives stay short: 1000 becomes 2000,
        // a two-byte varint, plus a one-byte tag for field 15, giving 3 bytes.
        if (this.flushTimeoutMs != 180000L)
            i += ProtoWriter.computeTagSize(15) + ProtoWriter.computeRawVarint64Size(ProtoWriter.encodeZigZag64(this.flushTimeoutMs));
        if (this.deviceInfo != null)
            i += ProtoWriter.computeMessageSize(16, this.deviceInfo);
        if (this.elapsedTimeMillis != 0L)
            i += ProtoWriter.computeInt64Size(17, this.elapsedTimeMillis);
        if (!Arrays.equals(this.extraPayload, EmptyArrays.EMPTY_BYTE_ARRAY))
            i += ProtoWriter.computeBytesSize(18, this.extraPayload);
        if ((this.dimensions != null) && (this.dimensions.length > 0))
        {
            // Values are not packed, so each adds its own tag: dimensions {1, 300} give value
            // bytes 1 + 2 and four tag bytes, 7 in all.
            int valuesSize = 0;
            for (int n = 0; n < this.dimensions.length; n++)
            {
                int dimension = this.dimensions[n];
                valuesSize += ProtoWriter.computeInt32SizeNoTag(dimension);
            }
            // each value of field 20 carries a two-byte tag
            i = i + valuesSize + this.dimensions.length * 2;
        }
        if (this.timingInfo != null)
            i += zzbn.for__3(23, this.timingInfo);
        if ((this.sessionId != null) && (!this.sessionId.equals("")))
            i += ProtoWriter.computeStringSize(24, this.sessionId);
        // A true bool takes one value byte after the tag; false is never written.
        if (this.testMode)
            i += ProtoWriter.computeTagSize(25) + 1;
        // j carries the total through the packageName check, the last field counted.
        int j = i;
        if (this.packageName != null)
        {
            j = i;
            if (!this.packageName.equals(""))
                j = i + ProtoWriter.computeStringSize(26, this.packageName);
        }
        return j;
    }

    @Override
    public final ExtendableMessage cloneExtendable()
            throws CloneNotSupportedException
    {
        return (LogEvent)clone();
    }

    @Override
    public final ProtoMessage cloneMessage()
            throws CloneNotSupportedException
    {
        return (LogEvent)clone();
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException
    {
        return cloneDeep();
    }

    /**
     * Fields go out in ascending number order under the same conditions computeSerializedSize
     * counts; changing a condition in one method but not the other makes the size disagree with
     * the bytes written.
     */
    @Override
    public final void writeTo(ProtoWriter writer)
            throws IOException
    {
        if (this.clientTimeMillis != 0L)
            writer.writeInt64(1, this.clientTimeMillis);
        if ((this.tag != null) && (!this.tag.equals("")))
            writer.writeString(2, this.tag);
        KeyValue entry;
        if ((this.extras != null) && (this.extras.length > 0))
        {
            int i = 0;
            while (i < this.extras.length)
            {
                entry = this.extras[i];
                if (entry != null)
                    writer.writeMessage(3, entry);
                i++;
            }
        }
        if (!Arrays.equals(this.payload, EmptyArrays.EMPTY_BYTE_ARRAY))
            writer.writeBytes(4, this.payload);
        if (!Arrays.equals(this.sourceBytes, EmptyArrays.EMPTY_BYTE_ARRAY))
            writer.writeBytes(6, this.sourceBytes);
        if (this.networkInfo != null)
            writer.writeMessage(7, this.networkInfo);
        if ((this.logSourceName != null) && (!this.logSourceName.equals("")))
            writer.writeString(8, this.logSourceName);
        if (this.clientInfo != null)
            writer.writeLiteMessage(9, this.clientInfo);
        if (this.eventCode != 0)
            writer.writeInt32(11, this.eventCode);
        if ((this.uploadAccount != null) && (!this.uploadAccount.equals("")))
            writer.writeString(13, this.uploadAccount);
        if ((this.experimentIds != null) && (!this.experimentIds.equals("")))
            writer.writeString(14, this.experimentIds);
        if (this.flushTimeoutMs != 180000L)
        {
            // Wire type 0 marks a varint; the value is zigzag-encoded first, so this field is
            // written as a signed sint64 rather than through writeInt64.
            writer.writeTag(15, 0);
            writer.writeRawVarint64(ProtoWriter.encodeZigZag64(this.flushTimeoutMs));
        }
        if (this.deviceInfo != null)
            writer.writeMessage(16, this.deviceInfo);
        if (this.elapsedTimeMillis != 0L)
            writer.writeInt64(17, this.elapsedTimeMillis);
        if (!Arrays.equals(this.extraPayload, EmptyArrays.EMPTY_BYTE_ARRAY))
            writer.writeBytes(18, this.extraPayload);
        if ((this.dimensions != null) && (this.dimensions.length > 0))
            for (int i = 0; i < this.dimensions.length; i++)
                writer.writeInt32(20, this.dimensions[i]);
        if (this.timingInfo != null)
            writer.writeLiteMessage(23, this.timingInfo);
        if ((this.sessionId != null) && (!this.sessionId.equals("")))
            writer.writeString(24, this.sessionId);
        if (this.testMode)
            writer.writeBool(25, this.testMode);
        if ((this.packageName != null) && (!this.packageName.equals("")))
            writer.writeString(26, this.packageName);
        // Superclass output comes after every declared field.
        super.writeTo(writer);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof LogEvent))
            return false;
        LogEvent event = (LogEvent)other;
        // Compares the fields writeTo emits; previousSequence, flags, enabled, priority and
        // lastUpdateTime are not compared.
        if (this.clientTimeMillis != event.clientTimeMillis)
            return false;
        if (this.elapsedTimeMillis != event.elapsedTimeMillis)
            return false;
        if (this.tag == null)
        {
            if (event.tag != null)
                return false;
        }
        else if (!this.tag.equals(event.tag))
            return false;
        if (this.eventCode != event.eventCode)
            return false;
        if (this.packageName == null)
        {
            if (event.packageName != null)
                return false;
        }
        else if (!this.packageName.equals(event.packageName))
            return false;
        if (!ProtoUtils.equals(this.extras, event.extras))
            return false;
        if (!Arrays.equals(this.payload, event.payload))
            return false;
        if (this.clientInfo == null)
        {
            if (event.clientInfo != null)
                return false;
        }
        else if (!this.clientInfo.equals(event.clientInfo))
            return false;
        if (!Arrays.equals(this.sourceBytes, event.sourceBytes))
            return false;
        if (this.logSourceName == null)
        {
            if (event.logSourceName != null)
                return false;
        }
        else if (!this.logSourceName.equals(event.logSourceName))
            return false;
        if (this.uploadAccount == null)
        {
            if (event.uploadAccount != null)
                return false;
        }
        else if (!this.uploadAccount.equals(event.uploadAccount))
            return false;
        if (this.networkInfo == null)
        {
            if (event.networkInfo != null)
                return false;
        }
        else if (!this.networkInfo.equals(event.networkInfo))
            return false;
        if (this.experimentIds == null)
        {
            if (event.experimentIds != null)
                return false;
        }
        else if (!this.experimentIds.equals(event.experimentIds))
            return false;
        if (this.flushTimeoutMs != event.flushTimeoutMs)
            return false;
        if (this.deviceInfo == null)
        {
            if (event.deviceInfo != null)
                return false;
        }
        else if (!this.deviceInfo.equals(event.deviceInfo))
            return false;
        if (!Arrays.equals(this.extraPayload, event.extraPayload))
            return false;
        if (this.sessionId == null)
        {
            if (event.sessionId != null)
                return false;
        }
        else if (!this.sessionId.equals(event.sessionId))
            return false;
        if (!ProtoUtils.equals(this.dimensions, event.dimensions))
            return false;
        if (this.timingInfo == null)
        {
            if (event.timingInfo != null)
                return false;
        }
        else if (!this.timingInfo.equals(event.timingInfo))
            return false;
        if (this.testMode != event.testMode)
            return false;
        // Non-empty unknown fields must match; otherwise the other's must be null or empty, so
        // null and empty count as equal.
        if ((this.unknownFields != null) && (!this.unknownFields.isEmpty()))
            return this.unknownFields.equals(event.unknownFields);
        return (event.unknownFields == null) || event.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode()
    {
        // previousSequence, flags, enabled, priority and lastUpdateTime keep their defaults and enter as constants
        int i = (getClass().getName().hashCode() + 527) * 31;
        long clientTime = this.clientTimeMillis;
        long elapsedTime = this.elapsedTimeMillis;
        // Each step multiplies by 31 and adds one field in declaration order; longs fold their
        // high and low halves with xor, and a doubled 31 passes over a field whose constant is
        // zero.
        int hash = ((((i + (int)(clientTime ^ clientTime >>> 32)) * 31 + (int)(elapsedTime ^ elapsedTime >>> 32)) * 31 * 31
                + (this.tag == null ? 0 : this.tag.hashCode())) * 31 + this.eventCode) * 31;
        int packageHash = this.packageName == null ? 0 : this.packageName.hashCode();
        // 1237 is Boolean.hashCode(false), the fixed enabled field.
        hash = (((hash + packageHash) * 31 * 31 + 1237) * 31 + ProtoUtils.hashCode(this.extras)) * 31 + Arrays.hashCode(this.payload);
        hash = ((hash * 31 + (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 31 + Arrays.hashCode(this.sourceBytes)) * 31;
        hash = (hash + (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 31;
        hash = hash + (this.uploadAccount == null ? 0 : this.uploadAccount.hashCode());
        hash = (hash * 31 + (this.networkInfo == null ? 0 : this.networkInfo.hashCode())) * 31;
        hash = (hash + (this.experimentIds == null ? 0 : this.experimentIds.hashCode())) * 31;
        long timeout = this.flushTimeoutMs;
        hash = (((hash + (int)(timeout ^ timeout >>> 32)) * 31 + (this.deviceInfo == null ? 0 : this.deviceInfo.hashCode())) * 31
                + Arrays.hashCode(this.extraPayload)) * 31;
        hash = ((hash + (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 31 * 31 + ProtoUtils.hashCode(this.dimensions)) * 31;
        // testMode adds Boolean.hashCode's 1231 for true or 1237 for false; unknown fields count
        // only when non-empty, as in equals.
        return ((hash * 31 + (this.timingInfo == null ? 0 : this.timingInfo.hashCode())) * 31 + (this.testMode ? 1231 : 1237)) * 31
                + ((this.unknownFields != null) && (!this.unknownFields.isEmpty()) ? this.unknownFields.hashCode() : 0);
    }
}
