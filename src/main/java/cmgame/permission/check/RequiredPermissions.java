package cmgame.permission.check;

import java.util.Arrays;
import java.util.List;

/**
 * The permissions the game center needs in the manifest.
 */
public class RequiredPermissions {
    public static final List<String> permissions = Arrays.asList(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
}
