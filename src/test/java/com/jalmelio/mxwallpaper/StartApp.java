package com.jalmelio.mxwallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.feature.home.PrivacyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the app as a user does, with Robolectric as the phone (the stand-in server is up already,
 * stubserver.StartServer): the launcher activity, consent, then the main screen, whose visible texts
 * are printed and whose picture is saved as target/start-main.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        PrivacyActivity privacy = (PrivacyActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("consent: " + texts(privacy.getWindow().getDecorView(), new StringBuilder()));
        privacy.permissionLayout.agreeButton.performClick();

        Intent next = shadowOf(privacy).getNextStartedActivity();
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(mainClass, next).setup().visible().get();
        // Let the lists load from the stand-in server.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = main.getWindow().getDecorView();
        System.out.println("main screen: " + texts(root, new StringBuilder()));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
