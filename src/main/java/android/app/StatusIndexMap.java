package android.app;

/**
 * Maps each 1-based {@link OperationTable.Operation} value to the case index used by switch statements.
 */
final class StatusIndexMap {
    static final int[] indexMap = new int[OperationTable.Operation.values().length];

    static {
        try {
            indexMap[OperationTable.Operation.DELTA - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.EPSILON - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.GAMMA - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.ZETA - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.ETA - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.ALPHA - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[OperationTable.Operation.BETA - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
