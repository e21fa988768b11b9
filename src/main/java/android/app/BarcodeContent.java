/*
 * Holds one structured record and converts it to and from the protocol-buffer wire format: a name,
 * a label, repeated tags, a kind, a description, a start and end time in milliseconds, and
 * repeated ContentEntry sub-messages. writeTo emits the set fields in field-number order, and
 * computeSize adds up the same fields with matching sizes. mergeFrom reads tags until end of
 * input: single values overwrite the current field, while repeated fields are appended to the
 * existing arrays. The array helper uses double-checked locking on a volatile field, so one
 * zero-length array is created lazily and then shared.
 */
package android.app;

import java.io.IOException;

public final class BarcodeContent extends GeneratedMessage<BarcodeContent> {

	/**
	 * Volatile so that a thread skipping the lock in emptyArray sees a fully assigned array; it is
	 * written only while holding Internal.LOCK.
	 */
	private static volatile BarcodeContent[] cachedArray;

	public static BarcodeContent[] emptyArray() {
		if (cachedArray == null) {
			synchronized (Internal.LOCK) {
				// Checked a second time inside the lock so that two threads racing past the first
				// check cannot both create an array.
				if (cachedArray == null) {
					cachedArray = new BarcodeContent[0];
				}
			}
		}
		return cachedArray;
	}

	public String name = null;
	private String label = null;
	/**
	 * Starts as an empty array rather than null, although writeTo, computeSize and mergeFrom all
	 * treat a null array as empty anyway.
	 */
	private String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
	private Registry.ContentKinds.Kind kind;
	public String description = null;
	public Long startMillis = null;
	public Long endMillis = null;
	public ContentEntry[] entries = ContentEntry.emptyArray();

	public BarcodeContent() {
		// Starts cachedSize at -1 rather than at a real byte count.
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		if (name != null) {
			output_.writeString(1, name);
		}
		if (label != null) {
			output_.writeString(2, label);
		}
		// Null elements are skipped, and each remaining tag becomes its own field-3 record rather
		// than one packed block.
		if (tags != null && tags.length > 0) {
			for (int i = 0; i < tags.length; i++) {
				String element = tags[i];
				if (element != null) {
					output_.writeString(3, element);
				}
			}
		}
		if (kind != null) {
			if (kind != null) {
				output_.writeInt32(4, kind.getNumber());
			}
		}
		if (description != null) {
			output_.writeString(5, description);
		}
		if (startMillis != null) {
			output_.writeInt64(6, startMillis);
		}
		if (endMillis != null) {
			output_.writeInt64(7, endMillis);
		}
		if (entries != null && entries.length > 0) {
			for (int i = 0; i < entries.length; i++) {
				ContentEntry element = entries[i];
				if (element != null) {
					output_.writeMessage(8, element);
				}
			}
		}
		// The base class writes last, so whatever it emits comes after all the declared fields.
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (name != null) {
			tagSize += CodedOutput2.computeStringSize(1, name);
		}
		if (label != null) {
			tagSize += CodedOutput2.computeStringSize(2, label);
		}
		if (tags != null && tags.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < tags.length; i++) {
				String element = tags[i];
				if (element != null) {
					dataCount++;
					dataSize += CodedOutput2.computeStringSizeNoTag(element);
				}
			}
			tagSize += dataSize;
			// One tag byte is added for each non-null string; for example, tags {"ab", null} gives
			// 1 length byte plus 2 data bytes plus 1 tag byte, which is 4.
			tagSize += 1 * dataCount;
		}
		if (kind != null) {
			if (kind != null) {
				tagSize += CodedOutput2.computeInt32Size(4, kind.getNumber());
			}
		}
		if (description != null) {
			tagSize += CodedOutput2.computeStringSize(5, description);
		}
		if (startMillis != null) {
			tagSize += CodedOutput2.computeInt64Size(6, startMillis);
		}
		if (endMillis != null) {
			tagSize += CodedOutput2.computeInt64Size(7, endMillis);
		}
		if (entries != null && entries.length > 0) {
			for (int i = 0; i < entries.length; i++) {
				ContentEntry element = entries[i];
				if (element != null) {
					tagSize += CodedOutput2.computeMessageSize(8, element);
				}
			}
		}
		return tagSize;
	}

	@Override
	public final Message2 mergeFrom(CodedInput2 input_) throws IOException {
		while (true) {
			// A tag of 0 means the input has no more fields, so the message as merged so far is
			// returned.
			int checkTag = input_.readTag();
			switch (checkTag) {
				case 0:
					return this;
				case 10: {
					name = input_.readString();
					break;
				}
				case 18: {
					label = input_.readString();
					break;
				}
				case 26: {
					// Tag 26 is field 3 with length-delimited wire type; the new array holds the
					// existing tags followed by the counted run of incoming ones.
					int length = WireFormatNano.countRepeatedTags(input_, 26);
					int curTagsLength = tags == null ? 0 : tags.length;
					String[] nextArray = new String[curTagsLength + length];
					if (curTagsLength != 0) {
						System.arraycopy(tags, 0, nextArray, 0, curTagsLength);
					}
					// Every string except the last is followed by readTag, which consumes the
					// repeated tag that comes before the next string in the run.
					for (; curTagsLength < nextArray.length - 1; curTagsLength++) {
						nextArray[curTagsLength] = input_.readString();
						input_.readTag();
					}
					// The last string is read without consuming another tag, so the outer loop's
					// readTag sees whatever field comes next.
					nextArray[curTagsLength] = input_.readString();
					tags = nextArray;
					break;
				}
				case 32: {
					int checkData;
					int originalPos = input_.getPosition();
					checkData = input_.readInt32();
					// Only the kind numbers 0 to 3 are mapped; for any other number the input is
					// rewound to the value and the field is handed to parseUnknown, so the value
					// is not lost.
					switch (checkData) {
						case 0:
						case 1:
						case 2:
						case 3:
							kind = Registry.ContentKinds.Kind.forNumber(checkData);
							break;
						default:
							input_.rewindToPosition(originalPos);
							super.parseUnknown(input_, checkTag);
							break;
					}
					break;
				}
				case 42: {
					description = input_.readString();
					break;
				}
				case 48: {
					startMillis = input_.readInt64();
					break;
				}
				case 56: {
					endMillis = input_.readInt64();
					break;
				}
				case 66: {
					// Appends just like tags; for example, with 2 existing entries and a run of 3
					// tag-66 messages, a 5-slot array is built, the 2 existing entries are copied,
					// and 3 new ContentEntry objects are parsed into slots 2 to 4.
					int length = WireFormatNano.countRepeatedTags(input_, 66);
					int curEntriesLength = entries == null ? 0 : entries.length;
					ContentEntry[] nextArray = new ContentEntry[curEntriesLength + length];
					if (curEntriesLength != 0) {
						System.arraycopy(entries, 0, nextArray, 0, curEntriesLength);
					}
					for (; curEntriesLength < nextArray.length - 1; curEntriesLength++) {
						nextArray[curEntriesLength] = new ContentEntry();
						input_.readMessage(nextArray[curEntriesLength]);
						input_.readTag();
					}
					nextArray[curEntriesLength] = new ContentEntry();
					input_.readMessage(nextArray[curEntriesLength]);
					entries = nextArray;
					break;
				}
				default: {
					// Unrecognised tags go to the base class, and a false result stops the merge
					// at that point.
					if (!super.parseUnknown(input_, checkTag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
