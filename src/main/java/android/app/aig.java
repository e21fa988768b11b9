package android.app;

final class aig implements ApiTasks.Converter {
    private final ResultHolder aWh;

    aig(ResultHolder listener) {
        this.aWh = listener;
    }

    /**
     * Passes the result to the listener, then returns that same listener as the mapped value.
     */
    @Override
    public final Object convert(Result result) {
        this.aWh.setResult(result);
        return this.aWh;
    }
}
