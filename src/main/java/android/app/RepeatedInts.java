/*
 * Holds a repeated field 1 of validated integers and converts it to and from the protocol-buffer
 * wire format. writeTo always emits one varint record per value, but mergeFrom accepts both the
 * unpacked form (tag 8) and the packed form (tag 10). Each value goes through
 * BarcodeValues.validate; rejected values are kept as unknown fields under tag 8, and only
 * accepted ones are appended to the array.
 */
package android.app;

import java.io.IOException;

public final class RepeatedInts extends GeneratedMessage<RepeatedInts> {

	private int[] values = WireFormatNano.EMPTY_INT_ARRAY;

	public RepeatedInts() {
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		if (values != null && values.length > 0) {
			for (int i = 0; i < values.length; i++) {
				// Values are written unpacked, one tag-8 record each.
				output_.writeInt32(1, values[i]);
			}
		}
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (values != null && values.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < values.length; i++) {
				dataSize += CodedOutput2.computeInt32SizeNoTag(values[i]);
			}
			tagSize += dataSize;
			// One tag byte per value; for example, values {1, 300} gives varint sizes 1 + 2 plus 2
			// tag bytes, which is 5.
			tagSize += 1 * values.length;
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
					int length = WireFormatNano.countRepeatedTags(input_, 8);
					int[] data = new int[length];
					// firstNonZero counts the accepted values and is also the next free slot in
					// data, so rejected values leave no gaps; for example, 3 values with the
					// middle one rejected fill data[0] and data[1] and leave firstNonZero at 2.
					int firstNonZero = 0;
					for (int i = 0; i < length; i++) {
						// The first value's tag was already read by the outer loop; each later
						// value in the run has its own tag to consume first.
						if (i != 0) {
							input_.readTag();
						}
						int checkData;
						int originalPos = input_.getPosition();
						try {
							checkData = input_.readInt32();
							data[firstNonZero] = BarcodeValues.validate(checkData);
							firstNonZero++;
						} catch (IllegalArgumentException e) {
							input_.rewindToPosition(originalPos);
							super.parseUnknown(input_, checkTag);
						}
					}
					if (firstNonZero != 0) {
						int curValuesLength = values == null ? 0 : values.length;
						// When nothing is stored yet and every value was accepted, data is used as
						// it is instead of being copied.
						if (curValuesLength == 0 && firstNonZero == data.length) {
							values = data;
						} else {
							int[] nextArray = new int[curValuesLength + firstNonZero];
							if (curValuesLength != 0) {
								System.arraycopy(values, 0, nextArray, 0, curValuesLength);
							}
							System.arraycopy(data, 0, nextArray, curValuesLength, firstNonZero);
							values = nextArray;
						}
					}
					break;
				}
				case 10: {
					// Packed values: count the valid ones first, then rewind and read them.
					int length = input_.pushLimit(input_.readInt32());
					int originalPos = input_.getPosition();
					int firstNonZero = 0;
					while (input_.bytesUntilLimit() > 0) {
						int checkData;
						try {
							checkData = input_.readInt32();
							BarcodeValues.validate(checkData);
							++firstNonZero;
						} catch (IllegalArgumentException e) {
							continue;
						}
					}
					if (firstNonZero != 0) {
						// The second pass starts again at the first packed value; if no value was
						// accepted, this pass is skipped and the block has already been fully
						// consumed.
						input_.rewindToPosition(originalPos);
						int curValuesLength = values == null ? 0 : values.length;
						int[] nextArray = new int[curValuesLength + firstNonZero];
						if (curValuesLength != 0) {
							System.arraycopy(values, 0, nextArray, 0, curValuesLength);
						}
						while (input_.bytesUntilLimit() > 0) {
							int checkData;
							int oldPos = input_.getPosition();
							try {
								checkData = input_.readInt32();
								nextArray[curValuesLength] = BarcodeValues.validate(checkData);
								curValuesLength++;
							} catch (IllegalArgumentException e) {
								input_.rewindToPosition(oldPos);
								// A rejected packed value is passed to parseUnknown under the
								// unpacked tag 8 rather than the packed tag 10.
								super.parseUnknown(input_, 8);
							}
						}
						values = nextArray;
					}
					input_.popLimit(length);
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
