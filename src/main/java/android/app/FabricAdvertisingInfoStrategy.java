package android.app;

public interface FabricAdvertisingInfoStrategy {
    /**
     * Returns a FabricAdvertisingInfo, compared by flag and key together.
     */
    FabricAdvertisingInfo getKey();
}
