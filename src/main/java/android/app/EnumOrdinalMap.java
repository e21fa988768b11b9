/*
 * Maps each named Category.Kind constant to a fixed number from 1 to 7 in a static array sized to
 * the count of Kind values, filled once at class initialisation.
 */
package android.app;

final class EnumOrdinalMap {
    static final int[] ordinalMap = new int[Category.Kind.values().length];

    static {
        try {
            // Each constant is stored one slot below its value; a NoSuchFieldError leaves that
            // slot, like any slot never assigned, at 0.
            ordinalMap[Category.Kind.FIRST - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Category.Kind.SECOND - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[Category.Kind.THIRD - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[Category.Kind.FOURTH - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[Category.Kind.FIFTH - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[Category.Kind.SIXTH - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[Category.Kind.SEVENTH - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
