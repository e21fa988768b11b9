/*
 * Holds string parameters and copies them into a new map with every key prefixed. For example,
 * prefix "ab" and key "3" give "ab3". A null prefix or key turns into the text "null" through
 * String.valueOf.
 */
package android.app;

import java.util.HashMap;
import java.util.Map;

public class CustomDimensionSet {

	private Map<String, String> params = new HashMap<>();

	public final Map<String, String> withPrefix(String prefix) {
		Map<String, String> withIndexes = new HashMap<String, String>();
		for (Map.Entry<String, String> param : params.entrySet()) {

			String prefixedCustomKey = String.valueOf(prefix);
			String valueOfKey = String.valueOf(param.getKey());
			withIndexes.put(prefixedCustomKey + valueOfKey, param.getValue());
		}
		return withIndexes;

	}

	@Override
	public String toString() {
		return ExtendableValue.mapToString(params);
	}
}
