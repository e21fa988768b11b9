/*
 * Holds face-detection settings and converts them to and from the protocol-buffer wire format:
 * three small enum-like integers, two flags and a minimum confidence stored as a float. The
 * integer settings are range-checked as they are read, and an out-of-range number is rewound and
 * kept as an unknown field. computeSize uses fixed payload sizes for the bool and float fields,
 * matching what writeTo emits.
 */
package android.app;

import java.io.IOException;

public final class FaceOptions extends GeneratedMessage<FaceOptions> {

	/**
	 * The mode, landmark and classification fields hold raw enum numbers, and null means the field
	 * is absent and is not written.
	 */
	public Integer mode;
	public Integer landmark;
	public Integer classification;
	public Boolean landmarksEnabled = null;
	public Boolean classificationsEnabled = null;
	public Float minConfidence = null;

	public FaceOptions() {
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		if (mode != null) {
			output_.writeInt32(1, mode);
		}
		if (landmark != null) {
			output_.writeInt32(2, landmark);
		}
		if (classification != null) {
			output_.writeInt32(3, classification);
		}
		if (landmarksEnabled != null) {
			output_.writeBool(4, landmarksEnabled);
		}
		if (classificationsEnabled != null) {
			output_.writeBool(5, classificationsEnabled);
		}
		if (minConfidence != null) {
			output_.writeFloat(6, minConfidence);
		}
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (mode != null) {
			tagSize += CodedOutput2.computeInt32Size(1, mode);
		}
		if (landmark != null) {
			tagSize += CodedOutput2.computeInt32Size(2, landmark);
		}
		if (classification != null) {
			tagSize += CodedOutput2.computeInt32Size(3, classification);
		}
		if (landmarksEnabled != null) {
			tagSize += CodedOutput2.computeTagSize(4);
			// A bool is encoded as a one-byte varint, so its size is just its tag plus 1.
			tagSize += 1;
		}
		if (classificationsEnabled != null) {
			tagSize += CodedOutput2.computeTagSize(5);
			tagSize += 1;
		}
		if (minConfidence != null) {
			tagSize += CodedOutput2.computeTagSize(6);
			// Floats use the fixed32 wire type, which always takes 4 payload bytes after the tag.
			tagSize += 4;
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
						// Mode and landmark accept 0 to 3; any other number throws, so that the
						// catch below can rewind and keep the value as an unknown field.
						switch (checkData) {
							case 0:
							case 1:
							case 2:
							case 3:
								mode = checkData;
								break;
							default:
								throw new IllegalArgumentException(new StringBuilder(36).append(checkData)
										.append(" is not a valid enum Mode").toString());
						}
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
						switch (checkData) {
							case 0:
							case 1:
							case 2:
							case 3:
								landmark = checkData;
								break;
							default:
								throw new IllegalArgumentException(new StringBuilder(40).append(checkData)
										.append(" is not a valid enum Landmark").toString());
						}
					} catch (IllegalArgumentException e) {
						input_.rewindToPosition(originalPos);
						super.parseUnknown(input_, checkTag);
					}
					break;
				}
				case 24: {
					int checkData;
					int originalPos = input_.getPosition();
					try {
						checkData = input_.readInt32();
						// Classification accepts only 0 to 2, one value fewer than mode and
						// landmark.
						switch (checkData) {
							case 0:
							case 1:
							case 2:
								classification = checkData;
								break;
							default:
								throw new IllegalArgumentException(new StringBuilder(46).append(checkData)
										.append(" is not a valid enum Classification").toString());
						}
					} catch (IllegalArgumentException e) {
						input_.rewindToPosition(originalPos);
						super.parseUnknown(input_, checkTag);
					}
					break;
				}
				case 32: {
					landmarksEnabled = input_.readBool();
					break;
				}
				case 40: {
					classificationsEnabled = input_.readBool();
					break;
				}
				// Tag 53 is field 6 with the fixed32 wire type, and its raw bits are turned back
				// into a float with Float.intBitsToFloat.
				case 53: {
					minConfidence = Float.intBitsToFloat(input_.readFixed32());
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
