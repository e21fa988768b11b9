// Stand-in for Play services' com.google.android.gms.dynamite.DynamiteModule: finds the local and the
// remote version of a code module and lets a version policy choose one. The decompiled internals name
// the policy both VersionPolicy (IVersions, SelectionResult) and, under generated names, Code (Code_2:
// catch_ = local version, if__2 = remote version; V: aYO local, aYP remote, aYQ selection).
// No Play services app is on this host, so remote modules have version 0.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }

        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The version compiled into the app, from the module's ModuleDescriptor class, or 0. */
    public static int getLocalVersion(Context context, String moduleId) {
        try {
            ClassLoader loader = context.getApplicationContext().getClassLoader();
            Class<?> descriptor = loader.loadClass(
                    "com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            if (!moduleId.equals(descriptor.getDeclaredField("MODULE_ID").get(null))) {
                return 0;
            }
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ClassNotFoundException e) {
            return 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The version Play services offers; none on this host. */
    public static int if__2(Context context, String moduleId, boolean forceStaging) throws LoadingException {
        return 0;
    }

    public interface VersionPolicy {
        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;

        interface IVersions {
            int getLocalVersion(Context context, String moduleId);

            int if__2(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        class SelectionResult {
            public int localVersion = 0;
            public int remoteVersion = 0;
            public int selection = 0;
        }
    }

    public interface Code {
        V do__2(Context context, String moduleId, Code_2 versions) throws LoadingException;

        interface Code_2 {
            int catch_(Context context, String moduleId);

            int if__2(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        class V {
            public int aYO = 0;
            public int aYP = 0;
            public int aYQ = 0;
        }
    }
}
