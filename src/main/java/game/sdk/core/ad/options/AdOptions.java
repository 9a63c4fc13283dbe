package game.sdk.core.ad.options;

/**
 * What the host asks of a load: how many ads one request brings.
 */
public class AdOptions {
    public int adCount = 1;
}
