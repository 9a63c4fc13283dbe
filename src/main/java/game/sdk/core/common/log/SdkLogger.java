package game.sdk.core.common.log;

/**
 * The game SDK's debug logger (its log calls were compiled out; only the instance is read).
 */
public class SdkLogger {
    public static final SdkLogger INSTANCE = new SdkLogger();
    public static final SdkLogger instance = INSTANCE;
}
