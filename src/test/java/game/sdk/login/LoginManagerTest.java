package game.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.SharedPrefsWrapper;
import app.webview.StorageHolder;
import stubserver.Await;

/** Guest login, token refresh and the game token against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    LoginManager manager;

    @Before
    public void setUp() {
        StorageHolder.storage = new SharedPrefsWrapper(AppContext.getContext(), "cmgame_sdk_account");
        manager = LoginManager.SingletonHolder.INSTANCE;
        manager.setUserInfo(null);
    }

    boolean login(LoginManager manager) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        boolean[] ok = {false};
        manager.loginWithCallback((success, message) -> {
            ok[0] = success;
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return ok[0];
    }

    @Test
    public void guestLoginThenRefresh() throws Exception {
        assertTrue(login(manager));
        assertTrue(manager.isLoggedIn());
        assertTrue(manager.getUserId() > 100000);
        String token = manager.getToken();
        // the session is kept: a new manager (an app restart) reads it from the prefs
        assertEquals(token, new LoginManager(null).getToken());

        // refreshed today already: no refresh
        manager.refreshToken();
        Thread.sleep(500);
        assertEquals(token, manager.getToken());

        GameLauncher.putLong("key_last_refresh_token", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        manager.refreshToken();
        Await.until("a new token", () -> !manager.getToken().equals(token));
        String refreshed = manager.getToken();
        assertEquals(refreshed, StorageHolder.storage instanceof SharedPrefsWrapper
                ? ((SharedPrefsWrapper) StorageHolder.storage).prefs.getString("key_biz_token_cache", "") : "");
    }

    @Test
    public void refreshWithUnknownTokenKeepsIt() throws Exception {
        assertTrue(login(manager));
        manager.getUserInfo().setToken("forged");
        GameLauncher.putLong("key_last_refresh_token", 1L);
        manager.refreshToken();
        Thread.sleep(1500);
        assertEquals("forged", manager.getToken());
    }

    @Test
    public void aGuestReplyWithoutATokenIsAFailedLogin() {
        boolean[] ok = {true};
        new GuestLoginCallback(manager, (success, message) -> ok[0] = success, "{}")
                .onSuccess("{\"resp_common\":{\"ret\":0},\"user_info\":{\"uid\":200001,\"token\":\"\"}}");
        assertFalse(ok[0]);
    }

    @Test
    public void gameTokenForTheGuest() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] result = new String[2];
        GameTokenManager.addCallback((token, error) -> {
            result[0] = token;
            result[1] = error;
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull(result[1], result[0]);
        assertEquals(result[0], GameLauncher.getString("cmcp", null));
    }
}
