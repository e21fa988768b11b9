/*
 * Holds a small protocol-buffer message with a name, two optional booleans and an integer
 * priority, and converts it to and from the wire format. Null fields are skipped by both writeTo
 * and computeSerializedSize, keeping the reported size equal to the bytes written, and mergeFrom
 * overwrites each field as its tag appears, passing other tags to the base class. emptyArray hands
 * out one shared zero-length array.
 */
package android.app;

import java.io.IOException;

public final class ExperimentFlag extends ExtendableProtoMessage<ExperimentFlag> {

  /**
   * Volatile so that the double-checked initialisation in emptyArray publishes the array fully to
   * other threads.
   */
  private static volatile ExperimentFlag[] emptyCache;
  public String name = null;
  public Boolean active = null;
  public Boolean hidden = null;
  public Integer priority = null;

  public static ExperimentFlag[] emptyArray() {
    // Only one zero-length array is ever created and it is shared by every caller; having no
    // elements, it cannot be changed.
    if (emptyCache == null) {
      synchronized (MessageUtil.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new ExperimentFlag[0];
        }
      }
    }
    return emptyCache;
  }

  public ExperimentFlag() {
    super();
    // Null unknown fields compare and hash the same as an empty set.
    this.unknownFields = null;
    this.cachedSize = -1;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ExperimentFlag)) {
      return false;
    }
    ExperimentFlag other = (ExperimentFlag) object;
    if (this.name == null) {
      if (other.name != null) {
        return false;
      }
    } else if (!this.name.equals(other.name)) {
      return false;
    }
    if (this.active == null) {
      if (other.active != null) {
        return false;
      }
    } else if (!this.active.equals(other.active)) {
      return false;
    }
    if (this.hidden == null) {
      if (other.hidden != null) {
        return false;
      }
    } else if (!this.hidden.equals(other.hidden)) {
      return false;
    }
    if (this.priority == null) {
      if (other.priority != null) {
        return false;
      }
    } else if (!this.priority.equals(other.priority)) {
      return false;
    }
    // A null and an empty unknown-field set count as equal, matching the zero that hashCode adds
    // for both.
    if (this.unknownFields == null || this.unknownFields.isEmpty()) {
      return other.unknownFields == null || other.unknownFields.isEmpty();
    }
    return this.unknownFields.equals(other.unknownFields);
  }

  @Override
  public final int hashCode() {
    // 527 is 17 * 31; the class name is folded in before the fields, which are then mixed in the
    // same order equals checks them.
    int code = 527;
    code = code + getClass().getName().hashCode();
    code = (31 * code) + (this.name == null ? 0 : this.name.hashCode());
    code = (31 * code) + (this.active == null ? 0 : this.active.hashCode());
    code = (31 * code) + (this.hidden == null ? 0 : this.hidden.hashCode());
    code = (31 * code) + (this.priority == null ? 0 : this.priority.hashCode());
    return (31 * code) + ((this.unknownFields == null || this.unknownFields.isEmpty()) ? 0 : this.unknownFields.hashCode());
  }

  @Override
  public final void writeTo(CodedOutput output) throws IOException {
    if (this.name != null) {
      output.writeString(1, this.name);
    }
    if (this.active != null) {
      output.writeBool(2, this.active.booleanValue());
    }
    if (this.hidden != null) {
      output.writeBool(3, this.hidden.booleanValue());
    }
    if (this.priority != null) {
      output.writeInt32(4, this.priority.intValue());
    }
    super.writeTo(output);
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.name != null) {
      size += CodedOutput.computeStringSize(1, this.name);
    }
    if (this.active != null) {
      // Each bool is a single varint byte, so its size is just the tag plus 1.
      size += CodedOutput.computeTagSize(2) + 1;
    }
    if (this.hidden != null) {
      size += CodedOutput.computeTagSize(3) + 1;
    }
    if (this.priority != null) {
      size += CodedOutput.computeInt32Size(4, this.priority.intValue());
    }
    return size;
  }

  @Override
  public final ProtoMessage mergeFrom(CodedInput input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, and 16, 24 and 32 are
      // fields 2 to 4 as varints.
      switch (tag) {
        case 0:
          return this;
        default: {
          // If the base class returns false for an unrecognised tag, parsing stops and the message
          // is returned as filled so far.
          if (!super.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A field seen more than once keeps its last value.
          this.name = input.readString();
          break;
        }
        case 16: {
          this.active = Boolean.valueOf(input.readBool());
          break;
        }
        case 24: {
          this.hidden = Boolean.valueOf(input.readBool());
          break;
        }
        case 32: {
          this.priority = Integer.valueOf(input.readInt32());
          break;
        }
      }
    }
  }
}
