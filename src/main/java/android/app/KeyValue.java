/*
 * Two-string message: key goes to field 1 and value to field 2, each left out when null or empty,
 * with computeSerializedSize and writeTo testing the same conditions so the counted size matches
 * the bytes written. Cloning goes through the superclass copy, and equals and hashCode cover both
 * strings plus unknownFields, counting null and empty unknown fields as equal.
 */
package android.app;

import java.io.IOException;

public final class KeyValue extends ExtendableMessage
        implements Cloneable
{
    /**
     * Shared zero-length array created lazily by double-checked locking on
     * ProtoUtils.LAZY_INIT_LOCK; volatile makes the assigned reference visible to threads that
     * skip the lock.
     */
    private static volatile KeyValue[] emptyCache;
    private String key;
    private String value;

    public KeyValue()
    {
        // Empty strings are the defaults, so a new instance writes no fields of its own.
        this.key = "";
        this.value = "";
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    public static KeyValue[] emptyArray()
    {
        if (emptyCache == null)
        {
            synchronized (ProtoUtils.LAZY_INIT_LOCK)
            {
                if (emptyCache == null)
                    emptyCache = new KeyValue[0];
            }
        }
        return emptyCache;
    }

    /**
     * super.cloneExtendable reaches the parent's method, not this class's override, so clone,
     * cloneExtendable and cloneMessage all end here without recursion; the checked exception
     * becomes an AssertionError.
     */
    private final KeyValue cloneInternal()
    {
        try
        {
            KeyValue copy = (KeyValue)super.cloneExtendable();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    protected final int computeSerializedSize()
    {
        int i = super.computeSerializedSize();
        if ((this.key != null) && (!this.key.equals("")))
            i += ProtoWriter.computeStringSize(1, this.key);
        if ((this.value != null) && (!this.value.equals("")))
            i += ProtoWriter.computeStringSize(2, this.value);
        return i;
    }

    @Override
    public final ExtendableMessage cloneExtendable()
            throws CloneNotSupportedException
    {
        return (KeyValue)clone();
    }

    @Override
    public final ProtoMessage cloneMessage()
            throws CloneNotSupportedException
    {
        return (KeyValue)clone();
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException
    {
        return cloneInternal();
    }

    @Override
    public final void writeTo(ProtoWriter writer)
            throws IOException
    {
        if ((this.key != null) && (!this.key.equals("")))
            writer.writeString(1, this.key);
        if ((this.value != null) && (!this.value.equals("")))
            writer.writeString(2, this.value);
        // Superclass output follows the two declared fields.
        super.writeTo(writer);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof KeyValue))
            return false;
        KeyValue entry = (KeyValue)other;
        if (this.key == null)
        {
            if (entry.key != null)
                return false;
        }
        else if (!this.key.equals(entry.key))
            return false;
        if (this.value == null)
        {
            if (entry.value != null)
                return false;
        }
        else if (!this.value.equals(entry.value))
            return false;
        // Non-empty unknown fields must be equal; otherwise the other side's must be null or
        // empty.
        if ((this.unknownFields != null) && (!this.unknownFields.isEmpty()))
            return this.unknownFields.equals(entry.unknownFields);
        return (entry.unknownFields == null) || entry.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode()
    {
        int j = (getClass().getName().hashCode() + 527) * 31;
        int i = (j + (this.key == null ? 0 : this.key.hashCode())) * 31;
        return (i + (this.value == null ? 0 : this.value.hashCode())) * 31
                + ((this.unknownFields != null) && (!this.unknownFields.isEmpty()) ? this.unknownFields.hashCode() : 0);
    }
}
