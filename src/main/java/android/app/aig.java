package android.app;

final class aig implements ahm.Code {
    private final acg aWh;

    aig(acg listener) {
        this.aWh = listener;
    }

    /**
     * Passes the result to the listener, then returns that same listener as the mapped value.
     */
    @Override
    public final Object case_(ach result) {
        this.aWh.do__2(result);
        return this.aWh;
    }
}
