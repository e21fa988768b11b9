/*
 * Static helpers for null-tolerant equality and varargs hashing, plus a ToStringHelper that
 * renders an object as SimpleName{name=value, ...}.
 */
package android.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Objects {
    public static boolean equal(Object lhs, Object rhs) {
        // True when both are the same reference, including both null; otherwise delegates to
        // lhs.equals, so a null lhs with a non-null rhs gives false.
        return lhs == rhs ? true : (lhs != null && lhs.equals(rhs) ? true : false);
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj);
    }

    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> fields;

        private ToStringHelper(Object obj) {
            this.instance = Preconditions.checkNotNull(obj);
            this.fields = new ArrayList();
        }

        /**
         * A null name is rejected but a null value is accepted and prints as "null"; fields keep
         * insertion order and duplicates are kept.
         */
        public final ToStringHelper addField(String name, Object value) {
            this.fields.add(new StringBuilder(
                    (String.valueOf(Preconditions.checkNotNull(name))
                            .length() + 1) + String.valueOf(value).length()).append(name).append("=").append(value).toString());
            return this;
        }

        @Override
        public final String toString() {
            // Example: fields "a=1" and "b=x" on an instance of Point give "Point{a=1, b=x}"; with
            // no fields the result is "Point{}".
            StringBuilder builder = new StringBuilder(100).append(this.instance.getClass().getSimpleName()).append('{');
            int size = this.fields.size();
            for (int i = 0; i < size; i++) {
                builder.append(this.fields.get(i));
                if (i < size - 1) {
                    builder.append(", ");
                }
            }
            return builder.append('}').toString();
        }
    }

    /**
     * Arrays.hashCode makes the result depend on argument order.
     */
    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

}
