// Stand-in for Fabric's Kit (io.fabric.sdk:fabric): a component that Fabric.with holds.
package io.fabric.sdk.android;

public abstract class Kit {
    public abstract String getIdentifier();
}
