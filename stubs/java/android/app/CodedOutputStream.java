// Stand-in for the protobuf output stream that the in-tree LiteMessage serializes into (a byte array
// window): the CodedOutput writer under the name LiteMessage uses.
package android.app;

public final class CodedOutputStream extends CodedOutput {
    private CodedOutputStream(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }

    public static CodedOutputStream newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutputStream(buffer, offset, length);
    }
}
