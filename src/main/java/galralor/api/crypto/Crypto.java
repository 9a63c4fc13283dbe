package galralor.api.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.function.Supplier;

/**
 * The encrypted channel's key source. The app carries no report key, so error is set and every
 * encrypted report fails with it (the encrypt channel logs and drops the event).
 */
public class Crypto {
    public final SecureRandom random = new SecureRandom();
    public Exception error = new GeneralSecurityException("no report key");
    public Supplier<KeyMaterial> keySource;

    public static final class Holder {
        public static final Crypto instance = new Crypto();
    }
}
