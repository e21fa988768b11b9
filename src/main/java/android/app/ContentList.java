/*
 * Wraps a list of ContentItem sub-messages under field 1 and converts it to and from the
 * protocol-buffer wire format. writeTo and computeSize skip null elements in the same way, so the
 * size matches the bytes written, and mergeFrom appends incoming items to any already present.
 */
package android.app;

import java.io.IOException;

public final class ContentList extends GeneratedMessage<ContentList> {

	public ContentItem[] items = ContentItem.emptyArray();

	public ContentList() {
		cachedSize = -1;
	}

	@Override
	public final void writeTo(CodedOutput2 output_) throws IOException {
		// Each non-null item is written as a separate length-delimited field-1 record.
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				ContentItem element = items[i];
				if (element != null) {
					output_.writeMessage(1, element);
				}
			}
		}
		super.writeTo(output_);
	}

	@Override
	protected final int computeSize() {
		int tagSize = super.computeSize();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				ContentItem element = items[i];
				if (element != null) {
					tagSize += CodedOutput2.computeMessageSize(1, element);
				}
			}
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
					// Sizes the new array to hold the existing items plus the counted run of
					// tag-10 messages, then parses a fresh ContentItem into each new slot.
					int length = WireFormatNano.countRepeatedTags(input_, 10);
					int curItemsLength = items == null ? 0 : items.length;
					ContentItem[] nextArray = new ContentItem[curItemsLength + length];
					if (curItemsLength != 0) {
						System.arraycopy(items, 0, nextArray, 0, curItemsLength);
					}
					for (; curItemsLength < nextArray.length - 1; curItemsLength++) {
						nextArray[curItemsLength] = new ContentItem();
						input_.readMessage(nextArray[curItemsLength]);
						input_.readTag();
					}
					nextArray[curItemsLength] = new ContentItem();
					// The last item is read without a following readTag, so the outer loop reads
					// the next field's tag.
					input_.readMessage(nextArray[curItemsLength]);
					items = nextArray;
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
