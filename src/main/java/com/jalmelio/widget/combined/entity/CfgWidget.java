/*
 * Base widget configuration that holds only the theme package settings; CfgWidgetA adds the row
 * nodes on top of it.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class CfgWidget {
    public WidgetThemePkgCfg themePkgCfg;// ThemePkg

    public WidgetThemePkgCfg getThemePkgCfg() {
        return themePkgCfg;
    }

    public void setThemePkgCfg(WidgetThemePkgCfg themePkgCfg) {
        this.themePkgCfg = themePkgCfg;
    }

    @Override
    public String toString() {
        return "CfgWidget{" +
                "themePkgCfg=" + themePkgCfg +
                '}';
    }
}
