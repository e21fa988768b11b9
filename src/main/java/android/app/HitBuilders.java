/*
 * Builders for analytics hits as string key-value maps. Each builder stores raw parameters, with
 * the hit type set in the constructor and event fields set by chained setters. getParams flattens
 * the stored parameters, the request parameters, the metric sets, the dimension sets and the
 * per-key product sets into one new map. Each set's keys get an index-based prefix from
 * HitParamPrefixes.
 */
package android.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder
		extends HitBuilder<ScreenViewBuilder> {

		public ScreenViewBuilder() {
			// "&t" holds the hit type; the other setters add event category, action and label.
			setParam("&t", "screenview");
		}
	}

	public static class EventBuilder
		extends HitBuilder<EventBuilder> {

		public EventBuilder() {
			setParam("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			setParam("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			setParam("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			setParam("&el", label);
			return this;
		}

	}

	public static class HitBuilder<T extends HitBuilder> {

		private Map<String, String> map = new HashMap<>();
		private RequestParams appParams;
		private Map<String, List<CustomDimensionSet>> productSetsByKey = new HashMap<>();
		private List<CustomMetricSet> promotionSets = new ArrayList<>();
		private List<CustomDimensionSet> customDimensionSets = new ArrayList<>();

		protected HitBuilder() {
		}

		public Map<String, String> build() {
			return getParams();
		}

		/**
		 * The T return type allows chaining on subclasses. A null name is logged and ignored,
		 * while a null value is stored.
		 */
		public final T setParam(String paramName, String paramValue) {
			if (paramName != null) {
				map.put(paramName, paramValue);
			} else {
				Log2.warn("HitBuilder.set() called with a null paramName.");
			}
			return (T) this;
		}

		// Flattens all parameter sets into one map, each set under its indexed prefix
		public Map<String, String> getParams() {
			// Works on a copy, so building never changes the builder. Request parameters are added
			// afterwards and win on duplicate keys.
			Map<String, String> copy = new HashMap<>(this.map);
			if (appParams != null) {
				copy.putAll(appParams.getParams());
			}
			int i = 1;
			// Set indexes start at 1 and follow list order.
			for (CustomMetricSet metricSet : promotionSets) {
				Map<String, String> params = metricSet.withPrefix(HitParamPrefixes.promotionPrefix(i));
				copy.putAll(params);
				++i;
			}
			int j = 1;
			for (CustomDimensionSet dimensionSet : customDimensionSets) {
				Map<String, String> params = dimensionSet.withPrefix(HitParamPrefixes.dimensionSetPrefix(j));
				copy.putAll(params);
				++j;
			}

			int k = 1;
			// Product indexes follow HashMap iteration order, which is not insertion order. Within
			// a product, item indexes start at 1.
			for (Map.Entry<String, List<CustomDimensionSet>> entry : productSetsByKey.entrySet()) {
				List<CustomDimensionSet> dimensionSets = entry.getValue();
				String productPrefix = HitParamPrefixes.productPrefix(k);

				int l = 1;
				for (CustomDimensionSet dimensionSet : dimensionSets) {
					String valueOfL = String.valueOf(HitParamPrefixes.productItemPrefix(l));
					String valueOfProductPrefix = String.valueOf(productPrefix);
					Map<String, String> params = dimensionSet.withPrefix(valueOfL.length() != 0 ? valueOfProductPrefix.concat(valueOfL) : new String(valueOfProductPrefix));
					copy.putAll(params);
					++l;
				}

				if (!TextUtils.isEmpty(entry.getKey())) {
					String valueOfProductPrefix = String.valueOf(productPrefix);
					// A non-empty key is also stored as the product name under the product prefix
					// followed by "nm".
					copy.put("nm".length() != 0 ? valueOfProductPrefix.concat("nm") : new String(valueOfProductPrefix), entry.getKey());
				}
				++k;
			}

			return copy;
		}


	}

}
