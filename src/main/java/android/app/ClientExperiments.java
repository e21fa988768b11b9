/*
 * Holds one protocol-buffer message of eight optional fields and converts it to and from the wire
 * format. Scalar fields stay null until they are set or parsed, and writeTo and
 * computeSerializedSize skip null scalars and null array elements in the same way, so the size
 * reported matches the bytes written. mergeFrom reads tags until the input ends, overwriting
 * scalars and appending to the three repeated arrays, and hands tags it does not recognise to the
 * base class. equals and hashCode cover every field plus the base class's unknown fields.
 */
package android.app;

import com.google.android.gms.internal.measurement.zzee;

import java.io.IOException;

public final class ClientExperiments extends ExtendableProtoMessage<ClientExperiments> {

  /**
   * Null means absent: a scalar left null is neither written nor counted in the size, and equals
   * treats two nulls as equal.
   */
  public Long timestamp = null;
  public String clientId = null;
  private Integer sdkVersion = null;
  /**
   * The repeated fields start as empty arrays rather than null, and mergeFrom appends to them; the
   * write and size paths also accept a null array.
   */
  public ConfigProperty.Code[] events = new ConfigProperty.Code[0];
  public ExperimentFlag[] flags = ExperimentFlag.emptyArray();
  public ConfigRule[] configs = ConfigRule.emptyArray();
  private String token = null;
  public Boolean enabled = null;

  public ClientExperiments() {
    super();
    // Starting with null unknown fields is the same, for equals and hashCode, as starting with an
    // empty set.
    this.unknownFields = null;
    this.cachedSize = -1;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ClientExperiments)) {
      return false;
    }
    ClientExperiments other = (ClientExperiments) object;
    if (this.timestamp == null) {
      if (other.timestamp != null) {
        return false;
      }
    } else if (!this.timestamp.equals(other.timestamp)) {
      return false;
    }
    if (this.clientId == null) {
      if (other.clientId != null) {
        return false;
      }
    } else if (!this.clientId.equals(other.clientId)) {
      return false;
    }
    if (this.sdkVersion == null) {
      if (other.sdkVersion != null) {
        return false;
      }
    } else if (!this.sdkVersion.equals(other.sdkVersion)) {
      return false;
    }
    if (!MessageUtil.equals(this.events, other.events)) {
      return false;
    }
    if (!MessageUtil.equals(this.flags, other.flags)) {
      return false;
    }
    if (!MessageUtil.equals(this.configs, other.configs)) {
      return false;
    }
    if (this.token == null) {
      if (other.token != null) {
        return false;
      }
    } else if (!this.token.equals(other.token)) {
      return false;
    }
    if (this.enabled == null) {
      if (other.enabled != null) {
        return false;
      }
    } else if (!this.enabled.equals(other.enabled)) {
      return false;
    }
    // A null and an empty unknown-field set count as equal, so a message that parsed no unknown
    // tags equals a freshly built one.
    if (this.unknownFields == null || this.unknownFields.isEmpty()) {
      return other.unknownFields == null || other.unknownFields.isEmpty();
    }
    return this.unknownFields.equals(other.unknownFields);
  }

  @Override
  public final int hashCode() {
    // 527 is 17 * 31; folding in the class name makes messages of different types with identical
    // fields less likely to collide, and each field is then mixed in by the multiply-by-31 chain
    // in the same order equals checks them.
    int code = 527;
    code = code + getClass().getName().hashCode();
    code = (31 * code) + (this.timestamp == null ? 0 : this.timestamp.hashCode());
    code = (31 * code) + (this.clientId == null ? 0 : this.clientId.hashCode());
    code = (31 * code) + (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode());
    code = (31 * code) + MessageUtil.hashCode(this.events);
    code = (31 * code) + MessageUtil.hashCode(this.flags);
    code = (31 * code) + MessageUtil.hashCode(this.configs);
    code = (31 * code) + (this.token == null ? 0 : this.token.hashCode());
    code = (31 * code) + (this.enabled == null ? 0 : this.enabled.hashCode());
    // Null and empty unknown fields both add 0 here, matching equals, which treats them as the
    // same.
    return (31 * code) + ((this.unknownFields == null || this.unknownFields.isEmpty()) ? 0 : this.unknownFields.hashCode());
  }

  @Override
  public final void writeTo(CodedOutput output) throws IOException {
    if (this.timestamp != null) {
      long v = this.timestamp.longValue();
      // The tag is written by hand as field 1 with wire type 0 (varint), followed by the raw
      // 64-bit varint, which is the encoding readInt64 expects for tag 8 in mergeFrom.
      output.writeTag(1, 0);
      output.writeRawVarint64(v);
    }
    if (this.clientId != null) {
      output.writeString(2, this.clientId);
    }
    if (this.sdkVersion != null) {
      output.writeInt32(3, this.sdkVersion.intValue());
    }
    // Null elements inside a repeated array are skipped here and in computeSerializedSize, so
    // fewer elements can be written than the array holds.
    if (this.events != null && this.events.length > 0) {
      for (int i = 0; i < this.events.length; ++i) {
        ConfigProperty.Code element = this.events[i];
        if (element != null) {
          output.writeLiteMessage(4, element);
        }
      }
    }
    if (this.flags != null && this.flags.length > 0) {
      for (int i = 0; i < this.flags.length; ++i) {
        ExperimentFlag element = this.flags[i];
        if (element != null) {
          output.writeMessage(5, element);
        }
      }
    }
    if (this.configs != null && this.configs.length > 0) {
      for (int i = 0; i < this.configs.length; ++i) {
        ConfigRule element = this.configs[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (this.token != null) {
      output.writeString(7, this.token);
    }
    if (this.enabled != null) {
      output.writeBool(8, this.enabled.booleanValue());
    }
    // The base class writes its own content last, after every known field.
    super.writeTo(output);
  }

  @Override
  protected final int computeSerializedSize() {
    // Starting from the base class's size makes the total cover whatever super.writeTo emits.
    int size = super.computeSerializedSize();
    if (this.timestamp != null) {
      // Each varint byte carries 7 bits, so the mask tests find the smallest byte count that holds
      // v: for v = 300, 300 & ~0x7f is 256, not zero, but 300 & ~0x3fff is 0, giving 2 bytes; any
      // negative value keeps its sign bit and falls through to 10.
      long v = this.timestamp.longValue();
      // tag size plus the varint length of the value
      size += CodedOutput.computeTagSize(1) + ((v & (~0x7fL)) == 0
          ? 1 : (v & (~0x3fff)) == 0
          ? 2 : (v & (~0x1fffff)) == 0
          ? 3 : (v & (~0xfffffff)) == 0
          ? 4 : (v & (~0x7ffffffffL)) == 0
          ? 5 : (v & (~0x3ffffffffffL)) == 0
          ? 6 : (v & (~0x1ffffffffffffL)) == 0
          ? 7 : (v & (~0xffffffffffffffL)) == 0
          ? 8 : (v & (~0x7fffffffffffffffL)) == 0
          ? 9 : 10);
    }
    if (this.clientId != null) {
      size += CodedOutput.computeStringSize(2, this.clientId);
    }
    if (this.sdkVersion != null) {
      size += CodedOutput.computeInt32Size(3, this.sdkVersion.intValue());
    }
    if (this.events != null && this.events.length > 0) {
      for (int i = 0; i < this.events.length; ++i) {
        ConfigProperty.Code element = this.events[i];
        if (element != null) {
          // Events are sized on field 4 with zzee.for__3, paired with the writeLiteMessage call
          // that writeTo uses for the same non-null elements.
          size += zzee.for__3(4, element);
        }
      }
    }
    if (this.flags != null && this.flags.length > 0) {
      for (int i = 0; i < this.flags.length; ++i) {
        ExperimentFlag element = this.flags[i];
        if (element != null) {
          size += CodedOutput.computeMessageSize(5, element);
        }
      }
    }
    if (this.configs != null && this.configs.length > 0) {
      for (int i = 0; i < this.configs.length; ++i) {
        ConfigRule element = this.configs[i];
        if (element != null) {
          size += CodedOutput.computeMessageSize(6, element);
        }
      }
    }
    if (this.token != null) {
      size += CodedOutput.computeStringSize(7, this.token);
    }
    if (this.enabled != null) {
      // A bool is one varint byte on the wire, so its size is the tag plus exactly 1.
      size += CodedOutput.computeTagSize(8) + 1;
    }
    return size;
  }

  @Override
  public final ProtoMessage mergeFrom(CodedInput input) throws IOException {
    // Each tag is (field number << 3) | wire type, so 8, 18, 24, 34, 42, 50, 58 and 64 are fields
    // 1 to 8; tag 34, for example, is 4 << 3 | 2, a length-delimited field 4.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // A zero tag marks the end of input, and the message is returned as merged so far.
        case 0:
          return this;
        default: {
          // If the base class returns false for an unrecognised tag, parsing stops and the partly
          // filled message is returned.
          if (!super.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // A scalar tag that appears more than once overwrites the earlier value, so the last
          // occurrence wins.
          this.timestamp = Long.valueOf(input.readInt64());
          break;
        }
        case 18: {
          this.clientId = input.readString();
          break;
        }
        case 24: {
          this.sdkVersion = Integer.valueOf(input.readInt32());
          break;
        }
        case 34: {
          // New elements go after any already present, so merging twice concatenates the lists
          // instead of replacing them.
          int arrayLength = WireFormat.repeatedFieldCount(input, 34);
          int i = this.events == null ? 0 : this.events.length;
          ConfigProperty.Code[] newArray = new ConfigProperty.Code[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.events, 0, newArray, 0, i);
          }
          // The tag between consecutive elements is consumed inside the loop, but the last element
          // is read without reading the tag that follows it, leaving that tag for the outer loop's
          // readTag.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readLiteMessage(ConfigProperty.Code.parser());
            input.readTag();
          }
          newArray[i] = input.readLiteMessage(ConfigProperty.Code.parser());
          this.events = newArray;
          break;
        }
        case 42: {
          int arrayLength = WireFormat.repeatedFieldCount(input, 42);
          int i = this.flags == null ? 0 : this.flags.length;
          ExperimentFlag[] newArray = new ExperimentFlag[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.flags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            // Each flag is a fresh instance filled in place by readMessage, whereas events come
            // back from a parser.
            newArray[i] = new ExperimentFlag();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ExperimentFlag();
          input.readMessage(newArray[i]);
          this.flags = newArray;
          break;
        }
        case 50: {
          int arrayLength = WireFormat.repeatedFieldCount(input, 50);
          int i = this.configs == null ? 0 : this.configs.length;
          ConfigRule[] newArray = new ConfigRule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.configs, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new ConfigRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ConfigRule();
          input.readMessage(newArray[i]);
          this.configs = newArray;
          break;
        }
        case 58: {
          this.token = input.readString();
          break;
        }
        case 64: {
          this.enabled = Boolean.valueOf(input.readBool());
          break;
        }
      }
    }
  }
}
