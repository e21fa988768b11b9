package android.app;

/**
 * Tree node whose four branch methods ignore the index and each return a new NodeImpl. getProvider
 * returns a new StoreFactoryImpl, which leads on to StoreImpl and SettingsImpl.
 */
final class NodeImpl implements Node {
    @Override
    public final Node branchA(int i) {
        return new NodeImpl();
    }

    @Override
    public final Node branchB(int i) {
        return new NodeImpl();
    }

    @Override
    public final Node branchC(int i) {
        return new NodeImpl();
    }

    @Override
    public final Node branchD(int i) {
        return new NodeImpl();
    }

    @Override
    public final StoreFactory getProvider() {
        return new StoreFactoryImpl();
    }
}
