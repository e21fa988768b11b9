/*
 * Value is a serializable message record with twelve numbered fields: scalars, strings, arrays of
 * nested Value and an int array of flags. The constructor's defaults are the values that writeTo
 * and computeSerializedSize skip, except type, which is always written. equals and hashCode cover
 * the same fields.
 */
package android.app;

import java.io.IOException;

public final class Value extends ExtendableMessage<Value> {

    /**
     * Shared zero-length array given to every default-constructed instance; volatile so the
     * reference published under the lock is seen by threads that read it without locking.
     */
    private static volatile Value[] emptyValuesCache;

    public int type;
    public String text;
    public Value[] mapKeyValues;
    public Value[] mapValues;
    public Value[] listValues;
    public String prefix;
    public String suffix;
    public long timestamp;
    public boolean negated;
    public Value[] nestedValues;
    public int[] flags;
    public boolean enabled;

    public static Value[] emptyArray() {
        // Lazily creates the shared empty array (double-checked locking).
        if (emptyValuesCache == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // assigning a different array.
            synchronized (Internal.LOCK) {
                if (emptyValuesCache == null) {
                    emptyValuesCache = new Value[0];
                }
            }
        }
        return emptyValuesCache;
    }

    /**
     * Strings default to "" and arrays to empty arrays rather than null, so a fresh Value writes
     * only field 1 with type 1.
     */
    public Value() {
        super();
        this.type = 1;
        this.text = "";
        this.mapKeyValues = Value.emptyArray();
        this.mapValues = Value.emptyArray();
        this.listValues = Value.emptyArray();
        this.prefix = "";
        this.suffix = "";
        this.timestamp = 0;
        this.negated = false;
        this.nestedValues = Value.emptyArray();
        this.flags = Constants.EMPTY_INTS;
        this.enabled = false;
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Value)) return false;

        final Value other = (Value) o;
        if (this.type != other.type) return false;
        // Strings compare null-safely, but null and "" count as different here even though writeTo
        // skips both, so two values that serialize identically can be unequal.
        if (this.text == null) {
            if (other.text != null) return false;
        } else if (!this.text.equals(other.text)) return false;
        if (!Internal.equals(this.mapKeyValues, other.mapKeyValues)) return false;
        if (!Internal.equals(this.mapValues, other.mapValues)) return false;
        if (!Internal.equals(this.listValues, other.listValues)) return false;
        if (this.prefix == null) {
            if (other.prefix != null) return false;
        } else if (!this.prefix.equals(other.prefix)) return false;
        if (this.suffix == null) {
            if (other.suffix != null) return false;
        } else if (!this.suffix.equals(other.suffix)) return false;
        if (this.timestamp != other.timestamp) return false;
        if (this.negated != other.negated) return false;
        if (!Internal.equals(this.nestedValues, other.nestedValues)) return false;
        if (!Internal.equals(this.flags, other.flags)) return false;
        if (this.enabled != other.enabled) return false;
        // Unknown fields matter only when this side has some; null or empty on this side equals
        // null or empty on the other.
        if (unknownFields != null && !unknownFields.isEmpty()) {
            return unknownFields.equals(other.unknownFields);
        } else {
            return other.unknownFields == null || other.unknownFields.isEmpty();
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from a per-class seed, and each field is then folded in with a
        // multiply-by-31 step.
        int result = getClass().getName().hashCode() + 527;
        result = result * 31 + this.type;
        // Null text adds nothing after the multiply, so null and "" both contribute 0 here, since
        // "".hashCode() is 0, while equals still tells them apart.
        result = result * 31;
        if (this.text != null) result += this.text.hashCode();
        result = result * 31 + Internal.hashCode(this.mapKeyValues);
        result = result * 31 + Internal.hashCode(this.mapValues);
        result = result * 31 + Internal.hashCode(this.listValues);
        result = result * 31;
        if (this.prefix != null) result += this.prefix.hashCode();
        result = result * 31;
        if (this.suffix != null) result += this.suffix.hashCode();
        result = result * 31;
        // The high and low 32 bits of timestamp are XORed into an int, the folding Long.hashCode
        // uses; 1231 and 1237 below are the constants Boolean.hashCode uses.
        result = result + (int) (this.timestamp ^ (this.timestamp >>> 32));
        result = result * 31 + (this.negated ? 1231 : 1237);
        result = result * 31 + Internal.hashCode(this.nestedValues);
        result = result * 31 + Internal.hashCode(this.flags);
        result = result * 31 + (this.enabled ? 1231 : 1237);
        result = result * 31;
        if (unknownFields != null && !unknownFields.isEmpty()) result += unknownFields.hashCode();

        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // type is written even at its default of 1, unlike every other field.
        output.writeInt32(1, this.type);
        if ((this.text != null) && !this.text.equals("")) output.writeString(2, this.text);
        if ((this.mapKeyValues != null) && (this.mapKeyValues.length > 0)) {
            for (int i = 0; i < this.mapKeyValues.length; ++i) {
                final Value element = this.mapKeyValues[i];
                // Each non-null element becomes its own entry under the same field number; null
                // elements are dropped, so the output can hold fewer entries than the array
                // length.
                if (element != null) output.writeMessage(3, element);
            }
        }
        if ((this.mapValues != null) && (this.mapValues.length > 0)) {
            for (int i = 0; i < this.mapValues.length; ++i) {
                final Value element = this.mapValues[i];
                if (element != null) output.writeMessage(4, element);
            }
        }
        if ((this.listValues != null) && (this.listValues.length > 0)) {
            for (int i = 0; i < this.listValues.length; ++i) {
                final Value element = this.listValues[i];
                if (element != null) output.writeMessage(5, element);
            }
        }
        if ((this.prefix != null) && !this.prefix.equals("")) output.writeString(6, this.prefix);
        if ((this.suffix != null) && !this.suffix.equals("")) output.writeString(7, this.suffix);
        if (this.timestamp != 0) output.writeInt64(8, this.timestamp);
        if (this.enabled) output.writeBool(9, this.enabled);
        // flags are written unpacked: one field-10 int32 per element, so n flags emit n tags.
        if ((this.flags != null) && (this.flags.length > 0)) {
            for (int i = 0; i < this.flags.length; ++i) {
                output.writeInt32(10, this.flags[i]);
            }
        }
        if ((this.nestedValues != null) && (this.nestedValues.length > 0)) {
            for (int i = 0; i < this.nestedValues.length; ++i) {
                final Value element = this.nestedValues[i];
                if (element != null) output.writeMessage(11, element);
            }
        }
        // Booleans are written only when true, so false and absent look the same in the output.
        if (this.negated) output.writeBool(12, this.negated);
        super.writeTo(output);
    }

    /**
     * Each branch must keep the same condition as its writeTo counterpart; a mismatch makes the
     * reported size disagree with the bytes actually written.
     */
    @Override
    protected final int computeSerializedSize() {
        int size;
        size = super.computeSerializedSize() + CodedOutput.computeInt32Size(1, this.type);
        if ((this.text != null) && !this.text.equals("")) size += CodedOutput.computeStringSize(2, this.text);
        if ((this.mapKeyValues != null) && (this.mapKeyValues.length > 0)) {
            for (int i = 0; i < this.mapKeyValues.length; ++i) {
                final Value element = this.mapKeyValues[i];
                if (element != null) size += CodedOutput.computeMessageSize(3, element);
            }
        }
        if ((this.mapValues != null) && (this.mapValues.length > 0)) {
            for (int i = 0; i < this.mapValues.length; ++i) {
                final Value element = this.mapValues[i];
                if (element != null) size += CodedOutput.computeMessageSize(4, element);
            }
        }
        if ((this.listValues != null) && (this.listValues.length > 0)) {
            for (int i = 0; i < this.listValues.length; ++i) {
                final Value element = this.listValues[i];
                if (element != null) size += CodedOutput.computeMessageSize(5, element);
            }
        }
        if ((this.prefix != null) && !this.prefix.equals("")) size += CodedOutput.computeStringSize(6, this.prefix);
        if ((this.suffix != null) && !this.suffix.equals("")) size += CodedOutput.computeStringSize(7, this.suffix);
        if (this.timestamp != 0) size += CodedOutput.computeInt64Size(8, this.timestamp);
        if (this.enabled) size += CodedOutput.computeTagSize(9) + 1;
        if ((this.flags != null) && (this.flags.length > 0)) {
            int dataSize = 0;
            for (int i = 0; i < this.flags.length; ++i) {
                dataSize += CodedOutput.computeInt32SizeNoTag(this.flags[i]);
            }
            size += dataSize;
            // One tag byte is counted per flag; for example, two flags that each encode in one
            // byte give 2 data bytes plus 2 tag bytes, 4 in total.
            size += 1 * this.flags.length;
        }
        if ((this.nestedValues != null) && (this.nestedValues.length > 0)) {
            for (int i = 0; i < this.nestedValues.length; ++i) {
                final Value element = this.nestedValues[i];
                if (element != null) size += CodedOutput.computeMessageSize(11, element);
            }
        }
        if (this.negated) size += CodedOutput.computeTagSize(12) + 1;
        return size;
    }

}
