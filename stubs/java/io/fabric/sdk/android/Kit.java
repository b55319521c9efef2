package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (Fabric is not served here): a service that Fabric.with starts.
 */
public abstract class Kit {
}
