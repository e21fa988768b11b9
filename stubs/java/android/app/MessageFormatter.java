// Stand-in for protobuf-nano's MessageNanoPrinter, which the in-tree LiteMessage's toString calls: the
// message's class and its public fields as name: value lines.
package android.app;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(LiteMessage message) {
        if (message == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(message.getClass().getSimpleName()).append(" <\n");
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                text.append("  ").append(field.getName()).append(": ").append(field.get(message)).append('\n');
            } catch (IllegalAccessException e) {
                text.append("  ").append(field.getName()).append(": ?\n");
            }
        }
        return text.append(">").toString();
    }
}
