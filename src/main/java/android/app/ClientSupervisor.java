/*
 * Process-wide supervisor for binding and unbinding service connections, each identified by a
 * ConnectionKey built from an action, a package name and flags. getInstance lazily creates one
 * ConnectionClientSupervisor on the application context, and subclasses supply doBind and
 * doUnbind. ConnectionKey equality and hashing cover action, package, component and flags, so keys
 * built from the same arguments compare equal.
 */
package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public abstract class ClientSupervisor {

    private static final Object lock = new Object();

    private static ClientSupervisor instance;

    /**
     * Creation happens under the lock so that concurrent first calls create a single instance; the
     * application context keeps the singleton from holding a short-lived context such as an
     * activity.
     */
    public static ClientSupervisor getInstance(Context context) {
        synchronized(lock) {
            if(instance == null) {
                instance = new ConnectionClientSupervisor(context.getApplicationContext());
            }
        }

        return instance;
    }

    protected abstract boolean doBind(ConnectionKey key, ServiceConnection connection, String caller);

    protected abstract void doUnbind(ConnectionKey key, ServiceConnection connection, String caller);

    /**
     * The key is rebuilt from the arguments rather than looked up, so it identifies an existing
     * connection only through ConnectionKey equality on action, package and flags.
     */
    public final void unbind(String action, String packageName, int flags, ServiceConnection connection,
            String caller) {
        this.doUnbind(new ConnectionKey(action, packageName, flags), connection, caller);
    }

    public static final class ConnectionKey {
        private final String action;
        private final String packageName;
        private final int flags;
        private final ComponentName componentName;

        /**
         * componentName is always null here, so keys from this constructor take the action
         * branches in toString and toIntent.
         */
        public ConnectionKey(String action, String packageName, int flags) {
            this.action = Preconditions.checkNotEmpty(action);
            this.packageName = Preconditions.checkNotEmpty(packageName);
            this.componentName = null;
            this.flags = flags;
        }

        @Override
        public final String toString() {
            if(this.action == null) {
                return this.componentName.flattenToString();
            }
            return this.action;
        }

        public final String getPackage() {
            return this.packageName;
        }

        public final ComponentName getComponentName() {
            return this.componentName;
        }

        public final int getFlags() {
            return this.flags;
        }

        /**
         * With an action, builds an implicit intent limited to packageName; otherwise an explicit
         * intent for the component.
         */
        public final Intent toIntent(Context context) {
            Intent intent;
            if(this.action != null) {
                intent = new Intent(this.action).setPackage(this.packageName);
            } else {
                intent = new Intent().setComponent(this.componentName);
            }

            return intent;
        }

        /**
         * Hashes the same four fields that equals compares, keeping hashCode consistent with
         * equals.
         */
        @Override
        public final int hashCode() {
            return Objects.hashCode(new Object[]{this.action,
                    this.packageName, this.componentName, Integer.valueOf(this.flags)});
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof ConnectionKey)) {
                return false;
            }

            return Objects.equal(this.action, ((ConnectionKey)other).action) && Objects.equal(this.packageName,
                    ((ConnectionKey)other).packageName) && Objects.equal(this.componentName, ((ConnectionKey)other).componentName) && (this.flags == ((ConnectionKey)other).flags);
        }
    }
}
