/*
 * Holds link metadata and converts it to and from the protocol-buffer wire format: URL, enabled
 * flag, kind, start and end times, a byte size and a title. Every field is optional and written
 * only when it is not null. mergeFrom overwrites each field as its tag appears, so a later value
 * for the same field replaces an earlier one.
 */
package android.app;

import java.io.IOException;

public final class LinkInfo extends GeneratedMessage<LinkInfo> {

	private String url = null;
	private Boolean enabled = null;
	/**
	 * An enum from Registry.LinkKinds, written as its number through getNumber.
	 */
	private Registry.LinkKinds.Kind kind;
	private Long startMillis = null;
	private Long endMillis = null;
	private Long sizeBytes = null;
	private String title = null;

	public LinkInfo() {
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		if (url != null) {
			output_.writeString(1, url);
		}
		if (enabled != null) {
			output_.writeBool(2, enabled);
		}
		if (kind != null) {
			if (kind != null) {
				output_.writeInt32(3, kind.getNumber());
			}
		}
		if (startMillis != null) {
			output_.writeInt64(4, startMillis);
		}
		if (endMillis != null) {
			output_.writeInt64(5, endMillis);
		}
		if (sizeBytes != null) {
			output_.writeInt64(6, sizeBytes);
		}
		if (title != null) {
			output_.writeString(7, title);
		}
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (url != null) {
			tagSize += CodedOutput2.computeStringSize(1, url);
		}
		if (enabled != null) {
			// The enabled flag costs its tag plus one varint byte.
			tagSize += CodedOutput2.computeTagSize(2);
			tagSize += 1;
		}
		if (kind != null) {
			if (kind != null) {
				tagSize += CodedOutput2.computeInt32Size(3, kind.getNumber());
			}
		}
		if (startMillis != null) {
			tagSize += CodedOutput2.computeInt64Size(4, startMillis);
		}
		if (endMillis != null) {
			tagSize += CodedOutput2.computeInt64Size(5, endMillis);
		}
		if (sizeBytes != null) {
			tagSize += CodedOutput2.computeInt64Size(6, sizeBytes);
		}
		if (title != null) {
			tagSize += CodedOutput2.computeStringSize(7, title);
		}
		return tagSize;
	}

	@Override
	public final Message2 mergeFrom(CodedInput2 input_) throws IOException {
		while (true) {
			int checkTag = input_.readTag();
			switch (checkTag) {
				case 0:
					return this;
				case 10: {
					url = input_.readString();
					break;
				}
				case 16: {
					enabled = input_.readBool();
					break;
				}
				case 24: {
					int checkData;
					int originalPos = input_.getPosition();
					checkData = input_.readInt32();
					// Only the kind numbers 0 to 3 are turned into a Kind.
					switch (checkData) {
						case 0:
						case 1:
						case 2:
						case 3:
							kind = Registry.LinkKinds.Kind.forNumber(checkData);
							break;
						default:
							// Any other number is rewound and passed to parseUnknown, so the
							// unrecognised kind is kept rather than dropped, and kind keeps its
							// previous value.
							input_.rewindToPosition(originalPos);
							super.parseUnknown(input_, checkTag);
							break;
					}
					break;
				}
				case 32: {
					startMillis = input_.readInt64();
					break;
				}
				case 40: {
					endMillis = input_.readInt64();
					break;
				}
				// Tag 48 is field 6, the size in bytes, read as a 64-bit varint.
				case 48: {
					sizeBytes = input_.readInt64();
					break;
				}
				case 58: {
					title = input_.readString();
					break;
				}
				default: {
					if (!super.parseUnknown(input_, checkTag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
