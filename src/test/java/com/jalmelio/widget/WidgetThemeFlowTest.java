package com.jalmelio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.home.browse.WidgetFragment;
import app.widget.theme2.ThemeApplier;
import app.widget.theme2.WidgetThemeApplier;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;
import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.WidgetFileUtils;
import com.jalmelio.widget.utils.WidgetPreference;
import com.jalmelio.widget.view.ViewWidgetA;
import com.jalmelio.widget.view.ViewWidgetB;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Await;
import stubserver.WidgetThemes;

/** Tab 2's theme list → theme detail (download) → editor → apply to the placed widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WidgetThemeFlowTest {
    Application app;
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WidgetPreference.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @Test
    public void themeListToDetailToEditorToApply() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WidgetFragment list = new WidgetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Await.until("the theme list", () -> list.items.size() > 0);
        RecyclerView grid = list.recyclerView;
        layOut(grid);
        // the newest theme, th06, is a type B theme
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_show).performClick();
        Intent toDetail = shadowOf(host).getNextStartedActivity();
        assertEquals("TYPE_B", toDetail.getStringExtra("layoutId"));

        WidgetDetailActivity detail = Robolectric.buildActivity(WidgetDetailActivity.class, toDetail).setup().get();
        detail.findViewById(R.id.btn_download).performClick();
        Await.until("the theme download", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toEditor = shadowOf(detail).getNextStartedActivity();
        assertEquals("TYPE_B", toEditor.getStringExtra("widget_type"));

        int id = widgets.createWidget(CombinedWidgetProvider.class, EditorLayouts.widget_content_layout);
        Await.until("the built-in theme", () -> !WidgetThemeApplier.isApplying);
        WidgetEditorActivity editor = Robolectric.buildActivity(WidgetEditorActivity.class, toEditor).setup().get();
        Await.until("the editor", () -> editor.loadingPage.getVisibility() == View.GONE);
        ViewWidgetB preview = (ViewWidgetB) editor.themeView.widgetView;
        // live battery: 80 % shows two digits
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, preview.batteryIcons[1].getVisibility());
        assertEquals(View.GONE, preview.batteryIcons[2].getVisibility());
        // countdown: a title and a date ten days ahead
        preview.countdownView.titleInput.setText("生日");
        preview.countdownView.findViewById(ViewIds.ll_countdown).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        editor.findViewById(R.id.btn_apply_theme).performClick();
        Await.until("the theme applied", () -> "应用成功".equals(ShadowToast.getTextOfLatestToast()));

        View widget = widgets.getViewFor(id);
        assertEquals("生日", ((TextView) widget.findViewById(ViewIds.tv_countdown01)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(ViewIds.iv_countdown02).getVisibility());
        assertEquals(View.GONE, widget.findViewById(ViewIds.iv_countdown03).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(ViewIds.iv_qualitydown02).getVisibility());
        assertEquals(1, WidgetPreference.getInstance().getInt("current_appliedtheme_widget_type", 0));
        assertTrue(CommUtil.readFile(new File(editor.editThemeDir, "type_config.json").getPath()).contains("生日"));
    }

    @Test
    public void applyWithNoWidgetPlacedShowsTheTutorial() throws Exception {
        WidgetEditorActivity editor = editTypeA();
        Button apply = editor.findViewById(R.id.btn_apply_theme);
        assertEquals(app.getString(R.string.editor_apply_theme_2), apply.getText().toString());
        apply.performClick();
        Await.until("the tutorial", () -> editor.introPopup != null && editor.introPopup.isShowing());
    }

    @Test
    public void appSlotTakesTheAppChosenInThePicker() throws Exception {
        for (String pkg : new String[]{"com.tencent.mm", "com.taobao.taobao"}) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        // a label with letters that have no pinyin is listed too
        ActivityInfo accented = new ActivityInfo();
        accented.packageName = "com.example.game";
        accented.name = "com.example.game.Main";
        accented.nonLocalizedLabel = "Pokémon（GO）";
        shadowOf(app.getPackageManager()).addOrUpdateActivity(accented);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(accented.packageName, accented.name), launcher);
        widgets.createWidget(CombinedWidgetProvider.class, EditorLayouts.widget_content_layout);
        Await.until("the built-in theme", () -> !WidgetThemeApplier.isApplying);
        WidgetEditorActivity editor = editTypeA();
        ViewWidgetA preview = (ViewWidgetA) editor.themeView.widgetView;
        preview.appIv[2].performClick();
        RecyclerView choices = preview.popupWindow.getContentView().findViewById(ViewIds.rv_app_choose);
        layOut(choices);
        int taobao = 0;
        while (!"com.taobao.taobao".equals(preview.appChoiceList.get(taobao).getPackageName())) taobao++;
        choices.findViewHolderForAdapterPosition(taobao).itemView.performClick();
        assertFalse(preview.popupWindow.isShowing());
        editor.findViewById(R.id.btn_apply_theme).performClick();
        Await.until("the theme applied", () -> "应用成功".equals(ShadowToast.getTextOfLatestToast()));
        CfgWidgetA saved = ThemeApplier.loadWidgetCfg(new File(editor.editThemeDir, "type_config.json").getPath(), CfgWidgetA.class);
        assertEquals("com.taobao.taobao", saved.getR2().getN_3().getTag());
        assertEquals("icons/1x1/com.taobao.taobao.png", saved.getR2().getN_3().getIconPath());
    }

    @Test
    public void anEditorGivenANewThemeShowsOnlyThatOne() throws Exception {
        WidgetEditorActivity editor = editTypeA();
        File zip = WidgetFileUtils.getWidgetPath(app, "0f0fTYPE_B");
        Files.write(zip.toPath(), WidgetThemes.wrap(WidgetThemes.zip("TYPE_B", "th02")));
        editor.onNewIntent(new Intent(app, WidgetEditorActivity.class).putExtra("edit_widget_zip_path", zip.getPath())
                .putExtra("come_from", 0).putExtra("widget_type", "TYPE_B"));
        Await.until("the editor", () -> editor.loadingPage.getVisibility() == View.GONE);
        assertTrue(editor.themeView.widgetView instanceof ViewWidgetB);
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void aDeniedStoragePermissionIsNotAskedForAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, WidgetDetailActivity.class).putExtra("layoutId", "TYPE_B")
                .putExtra("imageUrl", "https://contents.example/files/img/th06_240x240.png")
                .putExtra("fileUrl", "https://contents.example/files/theme/th06.zip").putExtra("fileMd5", "0f0f");
        WidgetDetailActivity detail = Robolectric.buildActivity(WidgetDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());
    }

    @Test
    public void unknownLayoutTypeAsksForAnUpgrade() {
        Intent intent = new Intent(app, WidgetDetailActivity.class).putExtra("layoutId", "TYPE_C")
                .putExtra("imageUrl", "https://contents.example/files/img/th07_240x240.png")
                .putExtra("fileUrl", "https://contents.example/files/theme/th07.zip").putExtra("fileMd5", "0f0f");
        WidgetDetailActivity detail = Robolectric.buildActivity(WidgetDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btn_download).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_upgrade) != null);
        assertEquals(0, WidgetFileUtils.getWidgetPath(detail).list().length);
    }

    /** The editor on a type A theme package, as the detail screen opens it after the download. */
    WidgetEditorActivity editTypeA() throws Exception {
        File zip = WidgetFileUtils.getWidgetPath(app, "0f0fTYPE_A");
        Files.write(zip.toPath(), WidgetThemes.wrap(WidgetThemes.zip("TYPE_A", "th01")));
        Intent intent = new Intent(app, WidgetEditorActivity.class).putExtra("edit_widget_zip_path", zip.getPath())
                .putExtra("come_from", 0).putExtra("widget_type", "TYPE_A");
        WidgetEditorActivity editor = Robolectric.buildActivity(WidgetEditorActivity.class, intent).setup().get();
        Await.until("the editor", () -> editor.loadingPage.getVisibility() == View.GONE);
        return editor;
    }

    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1200);
    }
}
