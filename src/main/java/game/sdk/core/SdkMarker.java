/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package game.sdk.core;

public interface SdkMarker {
}
