package stubserver;

import java.security.Security;

import org.conscrypt.Conscrypt;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server once, before the first test class runs (surefire's listener property), in
 * the plain class loader: the app's Application asks the server for its config as soon as a test starts.
 * Robolectric puts Conscrypt first among the JVM's providers when its sandbox starts, which breaks a TLS
 * set up by the JDK's own provider, so it goes first here already.
 */
public class StartServer extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        StubServer.start();
    }
}
