package galralor.api.crypto;

import javax.crypto.SecretKey;

/**
 * A message key and its wrapped form (keyData) that goes in front of the message.
 */
public class KeyMaterial {
    public SecretKey key;
    public byte[] keyData;
}
