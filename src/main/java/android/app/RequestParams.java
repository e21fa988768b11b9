/*
 * Holds request parameters. getParams returns a new copy each call, so callers cannot change the
 * stored map. toString strips a leading "&" from keys before formatting; for example, "&cd" prints
 * as "cd".
 */
package android.app;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

	private Map<String, String> params = new HashMap<>();

	public final Map<String, String> getParams() {
		return new HashMap<>(params);
	}

	@Override
	public String toString() {
		Map copy = new HashMap();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Keys starting with '&' are shown without that marker
			if (e.getKey().startsWith("&")) {
				copy.put(e.getKey().substring(1), e.getValue());
				continue;
			}
			copy.put(e.getKey(), e.getValue());
		}

		return ExtendableValue.mapToString(copy);
	}
}
