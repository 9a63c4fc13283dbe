/*
 * Empty holder type, used by StartupConfig as the type of loadingAdProbability.
 */
package cmgame.data.config;

public final class SdkConstants {
}
