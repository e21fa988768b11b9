/*
 * Supplies a collection of Fabric SDK Kit objects handled as one group.
 */
package android.app;

import io.fabric.sdk.android.Kit;

import java.util.Collection;

public interface FabricKitGroup {
    Collection<? extends Kit> getKits();
}
