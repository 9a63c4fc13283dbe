/*
 * Callback that receives an event as a category string and a name string.
 */
package game.sdk.core;

public interface EventListener {
    void onEvent(String eventCategory, String eventName);
}
