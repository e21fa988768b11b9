/*
 * Stores each result into the one shared holder and returns that holder, so every conversion
 * overwrites the previous result.
 */
package android.app;

final class ResultHolderConverter implements ApiTasks.Converter {
    private final ResultHolder resultHolder;

    ResultHolderConverter(ResultHolder listener) {
        this.resultHolder = listener;
    }

    @Override
    public final Object convert(Result result) {
        this.resultHolder.setResult(result);
        return this.resultHolder;
    }
}
