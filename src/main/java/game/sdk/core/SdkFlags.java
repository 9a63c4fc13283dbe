/*
 * Holds one mutable static flag that starts as false until something assigns it.
 */
package game.sdk.core;

public class SdkFlags {

    public static boolean initialized = false;
}
