/*
 * Holds a barcode format number, a value-format number and a string value, and converts them to
 * and from the protocol-buffer wire format. Both numeric fields are checked while they are read.
 * When a number is rejected, the input is rewound to the start of that value and the field is kept
 * as an unknown field instead.
 */
package android.app;

import java.io.IOException;

public final class BarcodeSummary extends GeneratedMessage<BarcodeSummary> {

	/**
	 * Stored as a plain Integer; writeTo only writes it when it is not null.
	 */
	private Integer format;
	private Integer valueFormat;
	private String value = null;

	public BarcodeSummary() {
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		if (format != null) {
			output_.writeInt32(1, format);
		}
		if (valueFormat != null) {
			output_.writeInt32(2, valueFormat);
		}
		if (value != null) {
			output_.writeString(3, value);
		}
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (format != null) {
			tagSize += CodedOutput2.computeInt32Size(1, format);
		}
		if (valueFormat != null) {
			tagSize += CodedOutput2.computeInt32Size(2, valueFormat);
		}
		if (value != null) {
			tagSize += CodedOutput2.computeStringSize(3, value);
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
				case 8: {
					int checkData;
					int originalPos = input_.getPosition();
					try {
						checkData = input_.readInt32();
						// BarcodeValues.validate may throw IllegalArgumentException; the catch
						// below rewinds to originalPos so that parseUnknown sees the raw value
						// again.
						format = BarcodeValues.validate(checkData);
					} catch (IllegalArgumentException e) {
						input_.rewindToPosition(originalPos);
						super.parseUnknown(input_, checkTag);
					}
					break;
				}
				case 16: {
					int checkData;
					int originalPos = input_.getPosition();
					try {
						checkData = input_.readInt32();
						// Accepts only 1 to 12, so 0 or 13 takes the exception path and ends up as
						// an unknown field while valueFormat keeps its previous value.
						switch (checkData) {
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
								valueFormat = checkData;
								break;
							default:
								throw new IllegalArgumentException(new StringBuilder(50).append(checkData)
										.append(" is not a valid enum BarcodeValueFormat").toString());
						}
					} catch (IllegalArgumentException e) {
						input_.rewindToPosition(originalPos);
						super.parseUnknown(input_, checkTag);
					}
					break;
				}
				case 26: {
					value = input_.readString();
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
