/*
 * Holds a package name and version as a message that is written to, sized for and parsed from a
 * tagged binary stream, with the base class handling any other fields.
 */
package android.app;

import java.io.IOException;

public final class PackageVersionInfo extends GeneratedMessage<PackageVersionInfo> {
    public String packageName = null;
    public String version = null;

    public PackageVersionInfo() {
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput2 codedOutput2) throws IOException {
        String str = this.packageName;
        // Null fields are skipped, so they are left out of both the output and the computed size.
        if (str != null) {
            codedOutput2.writeString(1, str);
        }
        String str2 = this.version;
        if (str2 != null) {
            codedOutput2.writeString(2, str2);
        }
        super.writeTo(codedOutput2);
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        String str = this.packageName;
        if (str != null) {
            computeSerializedSize += CodedOutput2.computeStringSize(1, str);
        }
        String str2 = this.version;
        return str2 != null ? computeSerializedSize + CodedOutput2.computeStringSize(2, str2) : computeSerializedSize;
    }

    @Override
    public final Message2 mergeFrom(CodedInput2 codedInput2) throws IOException {
        while (true) {
            int i = codedInput2.readTag();
            // A tag of 0 marks the end of input.
            if (i == 0) {
                break;
            } else if (i == 10) {
                this.packageName = codedInput2.readString();
            } else if (i == 18) {
                this.version = codedInput2.readString();
            } else if (!super.parseUnknownField(codedInput2, i)) {
                break;
            }
        }
        return this;
    }
}
