// Stand-in for Tag Manager's type conversions between plain objects and Value
// (types: 1 string, 2 list, 3 map, 6 integer, 7 template, 8 boolean).
package android.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts plain Java objects to Value trees and back: toValue recurses into lists (items in
 * mapKeyValues) and maps (keys in mapValues, values in listValues at the same index), and unwrap
 * reads the same fields back, joining the tokens of a type 7 Value into one string.
 */
final class ValueUtils2 {
    private ValueUtils2() {
    }

    static Value nullValue() {
        return new Value();
    }

    static Value toValue(Object object) {
        Value value = new Value();
        if (object instanceof Boolean) {
            value.type = 8;
            value.negated = (Boolean) object;
        } else if (object instanceof Number) {
            value.type = 6;
            value.timestamp = ((Number) object).longValue();
        } else if (object instanceof List) {
            List<?> list = (List<?>) object;
            value.type = 2;
            value.mapKeyValues = new Value[list.size()];
            for (int i = 0; i < list.size(); i++) {
                value.mapKeyValues[i] = toValue(list.get(i));
            }
        } else if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            value.type = 3;
            value.mapValues = new Value[map.size()];
            value.listValues = new Value[map.size()];
            int i = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                value.mapValues[i] = toValue(entry.getKey());
                value.listValues[i++] = toValue(entry.getValue());
            }
        } else if (object != null) {
            value.text = object.toString();
        }
        return value;
    }

    static Boolean toBoolean(Value value) {
        if (value.type == 8) {
            return value.negated;
        }
        if (value.type == 6) {
            return value.timestamp != 0;
        }
        return value.type == 1 && "true".equalsIgnoreCase(value.text);
    }

    static Object unwrap(Value value) {
        switch (value.type) {
            case 1:
                return value.text;
            case 2:
                List<Object> list = new ArrayList<>();
                for (Value item : value.mapKeyValues) {
                    list.add(unwrap(item));
                }
                return list;
            case 3:
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < value.mapValues.length && i < value.listValues.length; i++) {
                    map.put(unwrap(value.mapValues[i]), unwrap(value.listValues[i]));
                }
                return map;
            case 6:
                return value.timestamp;
            case 7:
                StringBuilder text = new StringBuilder();
                for (Value token : value.nestedValues) {
                    text.append(unwrap(token));
                }
                return text.toString();
            case 8:
                return value.negated;
            default:
                return null;
        }
    }
}
