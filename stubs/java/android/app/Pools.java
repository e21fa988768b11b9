// Stand-in for the constraint-layout solver's object pools (android.support.constraint.solver.Pools,
// package-private in the real jar), for the decompiled ResourceCache in android.app.
package android.app;

public final class Pools {
    private Pools() {
    }

    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    /** Keeps up to maxSize released instances for reuse. */
    public static class BoundedCache<T> implements Pool<T> {
        private final Object[] pool;
        private int size;

        public BoundedCache(int maxSize) {
            pool = new Object[maxSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) {
                return null;
            }
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (size < pool.length) {
                pool[size++] = instance;
                return true;
            }
            return false;
        }
    }
}
