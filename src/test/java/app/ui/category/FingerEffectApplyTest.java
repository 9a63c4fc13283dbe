package app.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.apply.EffectFragment;
import finger.effect.category.EffectGridAdapter;
import finger.effect.category.EffectPageFragment;
import net.api.ApiClient;
import net.api.response.ApiResponse;

import com.jalmelio.mxwallpaper.feature.finger.page.FingerCategoryDetailActivity;
import com.jalmelio.mxwallpaper.feature.finger.page.FingerEffectForWallpaperApplyActivity;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectItemView;
import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.Tab;
import com.nb.wpfinger.core.MagicWallpaperService;
import com.nb.wpfinger.core.SetWallpaperActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Await;

/**
 * Tab 3: the recommended effects come from the server; a tap opens the chooser with that effect,
 * which is downloaded and shown over the wallpaper; Apply goes through the live-wallpaper chooser
 * and leaves the copied image and effect as the service's paths.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FingerEffectApplyTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    static FragmentActivity showTab3() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        layout(host.getWindow().getDecorView());
        return host;
    }

    @Test
    public void opensACategoryFromTab3() throws Exception {
        FragmentActivity host = showTab3();
        ClassifyFragment classify = find(host.getSupportFragmentManager(), ClassifyFragment.class);
        Await.until("the categories", () -> classify.secondAdapter.getItemCount() == 4);
        RecyclerView level2 = classify.getView().findViewById(com.jalmelio.mxwallpaper.R.id.level_second);
        layout(level2);
        level2.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("love", open.getStringExtra("category"));

        FingerCategoryDetailActivity detail = Robolectric.buildActivity(FingerCategoryDetailActivity.class, open).setup().get();
        assertEquals("爱心", detail.titleView.getText().toString());
        Await.until("the category's effects", () -> detail.categoryFragment.adapter.getItemCount() == 4);
        assertEquals("", detail.categoryFragment.nextUrl);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws pictures as the phone does: a shape given to Glide as a picture stays blank
    public void choosesAndAppliesAnEffectFromTab3() throws Exception {
        FragmentActivity host = showTab3();
        EffectListFragment grid = find(host.getSupportFragmentManager(), EffectListFragment.class);
        assertEquals("default", grid.category);
        // Both pages of the 16 recommended effects arrive (the grid is short, so the next loads at once).
        Await.until("the recommended effects", () -> grid.adapter.getItemCount() == 16);
        assertEquals("", grid.nextUrl);

        RecyclerView list = grid.recyclerView;
        layout(list);
        list.getChildAt(2).findViewById(com.jalmelio.mxwallpaper.R.id.image_view).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FingerEffectForWallpaperApplyActivity.class.getName(), open.getComponent().getClassName());

        FingerEffectForWallpaperApplyActivity chooser = Robolectric.buildActivity(FingerEffectForWallpaperApplyActivity.class, open).setup().visible().get();
        EffectFragment fragment = chooser.effectFragment;
        String chosenId = grid.adapter.items.get(2).id;
        // The tapped effect is selected, downloaded and shown over the wallpaper.
        Await.until("the chosen effect shown", () -> fragment.selectedEffect != null && fragment.selectedEffect.loadResult != null && fragment.bgPath != null);
        // Tabs: recommended, then the server's four categories.
        Await.until("the tabs", () -> fragment.tabLayout.container.getChildCount() == 5);
        assertTrue(fragment.selectedEffect.effectPojo instanceof OnlineEffectPojo);
        assertEquals(chosenId, fragment.selectedEffect.effectPojo.id);
        assertEquals(fragment.selectedEffect.loadResult, fragment.effectDisplayView.effect);
        assertTrue(new File(fragment.selectedEffect.getEffectPath(), "effect.png").exists());
        // The recommended tab's icon and the "no effect" entry show their pictures.
        EffectItemView tabIcon = ((Tab) fragment.tabLayout.container.getChildAt(0)).icon;
        RecyclerView effects = find(chooser.getSupportFragmentManager(), EffectPageFragment.class).binding.recyclerView;
        Await.until("the pictures", () -> tabIcon.getDrawable() != null && effects.findViewHolderForAdapterPosition(0) != null
                && ((EffectGridAdapter.EffectViewHolder) effects.findViewHolderForAdapterPosition(0)).thumbnail.getDrawable() != null);

        fragment.binding.action.button.performClick();
        Intent set = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), set.getComponent().getClassName());
        SetWallpaperActivity setter = Robolectric.buildActivity(SetWallpaperActivity.class, set).setup().get();
        // The service isn't running, so the system's live-wallpaper chooser opens first.
        Intent system = shadowOf(setter).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", system.getAction());
        assertEquals(MagicWallpaperService.class.getName(), ((android.content.ComponentName) system.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
        shadowOf(setter).receiveResult(system, Activity.RESULT_OK, null);
        Await.until("the setter finishing", setter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setter).getResultCode());

        SharedPreferences spf = context.getSharedPreferences("wall_finger.spf", 0);
        File effect = new File(spf.getString("effect_path", ""));
        assertEquals(chosenId, effect.getName());
        assertTrue(new File(effect, "config.json").exists());
        assertTrue(new File(spf.getString("wallpaper_path", "")).exists());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action_wp_effect_change".equals(i.getAction())));

        shadowOf(chooser).receiveResult(set, Activity.RESULT_OK, null);
        assertEquals("特效壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyCutOffMidBodyEndsAsAFailure() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!request.readLine().isEmpty()) { }
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\"".getBytes());
                } catch (IOException ignored) { }
            }).start();
            LiveData<ApiResponse> reply = ApiClient.getInstance().get("http://127.0.0.1:" + server.getLocalPort() + "/");
            Await.until("the reply", () -> reply.getValue() != null);
            assertEquals(10001, reply.getValue().code);
        }
    }
}
