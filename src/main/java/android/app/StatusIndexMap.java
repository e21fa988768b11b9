/*
 * Builds a lookup table turning each listed MethodToInvoke constant into a case number from 1 to
 * 7, filled once at class initialisation.
 */
package android.app;

/**
 * Maps each 1-based {@link OperationTable.Operation} value to the case index used by switch statements.
 */
final class StatusIndexMap {
    /**
     * Slots never assigned stay 0, so a lookup finding 0 matches none of the numbered cases.
     */
    static final int[] indexMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Constants are 1-based, hence the minus one: a constant of 3 fills slot 2. Each entry
        // catches NoSuchFieldError separately, so one absent constant leaves only its slot at 0.
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indexMap[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
