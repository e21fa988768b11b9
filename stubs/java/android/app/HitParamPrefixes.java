// Stand-in for Google Analytics' hit parameter names (play-services-analytics): the indexed
// prefixes of promotions, custom dimension sets, products and product items.
package android.app;

public final class HitParamPrefixes {
    private HitParamPrefixes() {
    }

    public static String promotionPrefix(int index) {
        return "&promo" + index;
    }

    public static String dimensionSetPrefix(int index) {
        return "&il" + index;
    }

    public static String productPrefix(int index) {
        return "&pr" + index;
    }

    public static String productItemPrefix(int index) {
        return "pi" + index;
    }
}
