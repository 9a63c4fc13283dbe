/*
 * Decides which widget theme type to apply and hands the matching renderer to WidgetThemeApplier.
 * applyCurrentTheme reads the saved type number, and then getBCfgType or getACfgType loads the
 * applied config text through a renderer of that type and parses it. Each helper returns its own
 * fixed type whatever the parsed layout id is, so the text only decides what gets logged. The
 * resolved type then picks CombinedWidgetRenderer for TYPE_A or BTypeWidgetApplier for TYPE_B,
 * with a LogApplyCallback as the callback.
 */
package app.widget.theme2;

import android.content.Context;
import android.util.Log;

import app.helper.AppHelper;
import app.widget.theme.ThemeType;

import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.combined.entity.WidgetThemePkgCfg;
import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;
import com.jalmelio.widget.utils.WidgetPreference;

/**
 * 主题类型解析器
 * <p>
 * 根据已保存的微件主题类型及其配置确定微件类型，并应用对应主题。
 */
public class ThemeTypeResolver {

    public static ThemeTypeResolver instance = new ThemeTypeResolver();

    /**
     * 应用当前主题
     * <p>
     * 根据微件主题配置中保存的类型应用对应主题
     *
     * @param context 上下文
     */
    public void applyCurrentTheme(Context context) {
        WidgetThemeApplier widgetThemeApplier = new WidgetThemeApplier(context);

        // A missing preference reads as 0, so a first run takes the A path; only the value 1
        // selects B, and a value of 2, for example, is also treated as A.
        int currentApplyedThemeType = WidgetPreference.getInstance().getInt("current_appliedtheme_widget_type", 0);

        Log.i("doublepww", "==getCurrentWidgetThemeType====currentApplyedThemeType===========" + currentApplyedThemeType);

        // 1 为 B 类型，其余按 A 类型处理
        ThemeType type = currentApplyedThemeType == 1
                ? getBCfgType(context)
                : getACfgType(context);

        // 按类型创建对应的主题应用器
        widgetThemeApplier.applyCurrentTheme(
                type == ThemeType.TYPE_A
                        ? new CombinedWidgetRenderer(context)
                        : type == ThemeType.TYPE_B ? new BTypeWidgetApplier(context) : null,
                new LogApplyCallback(this));
    }

    /**
     * 获取 B 类型配置
     *
     * @param context Android 上下文
     * @return ThemeType.TYPE_B
     */
    private ThemeType getBCfgType(Context context) {
        ThemeType type;
        BTypeWidgetApplier bTypeWidgetApplier = new BTypeWidgetApplier(context);
        bTypeWidgetApplier.getSavedAppliedDirPath(context);
        // root_path holds the text returned by getAppliedConfigJson, which is parsed below as
        // CfgWidgetB.
        String root_path = bTypeWidgetApplier.getAppliedConfigJson();
        CfgWidget cfgWidgetB = ThemeApplier.parseJson(root_path, CfgWidgetB.class);
        if (cfgWidgetB != null) {
            WidgetThemePkgCfg pkg = cfgWidgetB.getThemePkgCfg();
            if (pkg != null) {
                // Layout id 1 is the B match; any other id, a missing package config or a null
                // parse result logs the raw text but still yields TYPE_B.
                if (pkg.getLayoutId() == 1) {
                    //更新成B
                    type = ThemeType.TYPE_B;
                } else {
                    AppHelper.logInfoPair("======content===========", root_path, "doublepww");
                    type = ThemeType.TYPE_B;
                }
            } else {
                AppHelper.logInfoPair("======content===========", root_path, "doublepww");
                type = ThemeType.TYPE_B;
            }
        } else {
            AppHelper.logInfoPair("======content===========", root_path, "doublepww");
            type = ThemeType.TYPE_B;
        }
        return type;
    }

    /**
     * 获取 A 类型配置
     *
     * @param context Android 上下文
     * @return ThemeType.TYPE_A
     */
    private ThemeType getACfgType(Context context) {
        ThemeType type;
        // This renderer is built only to read the saved config; applyCurrentTheme creates its own
        // for rendering.
        CombinedWidgetRenderer combinedWidgetRenderer = new CombinedWidgetRenderer(context);
        combinedWidgetRenderer.getSavedAppliedDirPath(context);
        String content = combinedWidgetRenderer.getAppliedConfigJson();
        Log.i("doublepww", "==getCurrentWidgetThemeType====content===========" + content);
        // A null parse result falls to the last else, which logs the text and keeps TYPE_A.
        CfgWidget cfgWidget = ThemeApplier.parseJson(content, CfgWidgetA.class);
        if (cfgWidget != null) {
            WidgetThemePkgCfg pkg = cfgWidget.getThemePkgCfg();
            if (pkg != null) {
                Log.i("doublepww", "getCurrentWidgetThemeType======themePkgCfg======getLayoutId=====" + pkg.getLayoutId());
                // Layout id 0 is the A match; every other branch also settles on TYPE_A after
                // logging the content.
                if (pkg.getLayoutId() == 0) {
                    type = ThemeType.TYPE_A;
                } else {
                    AppHelper.logInfoPair("======content===========", content, "doublepww");
                    //否则默认为A
                    type = ThemeType.TYPE_A;
                }
            } else {
                AppHelper.logInfoPair("======content===========", content, "doublepww");
                //否则默认为A
                type = ThemeType.TYPE_A;
            }
        } else {
            AppHelper.logInfoPair("======content===========", content, "doublepww");
            //否则默认为A
            type = ThemeType.TYPE_A;
        }
        return type;
    }
}
