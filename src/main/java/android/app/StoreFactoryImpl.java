package android.app;

/**
 * Implements StoreFactory by creating a new StoreImpl or SettingsImpl on every call, so callers
 * never share an instance.
 */
final class StoreFactoryImpl implements StoreFactory {
    @Override
    public final ValueScope getStore() {
        return new StoreImpl();
    }

    @Override
    public final RuleEvaluator getSettings() {
        return new SettingsImpl();
    }
}
