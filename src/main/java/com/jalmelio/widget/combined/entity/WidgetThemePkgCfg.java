package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

/**
 * Theme package settings for a widget: a layout id, a theme id, and nested countdown and title
 * styles that each lead to a font colour stored as a string. The nested classes are inner
 * (non-static), so each instance belongs to an enclosing WidgetThemePkgCfg. Code outside this
 * class can only create one through the outer.new Text() form.
 */
@Keep
public class WidgetThemePkgCfg {
    public int layoutId;
    public String themeId;
    public Countdown countdown;
    public Title title;

    @Keep
    public class Text {
        public String fontColor;

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        @Override
        public String toString() {
            return "Text{" +
                    "fontColor='" + fontColor + '\'' +
                    '}';
        }
    }

    @Keep
    public class Countdown {
        /**
         * The countdown colour sits one level deeper than the title colour, as
         * countdown.text.fontColor versus title.fontColor.
         */
        public Text text;

        public Text getText() {
            return text;
        }

        public void setText(Text text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "Countdown{" +
                    "text=" + text +
                    '}';
        }
    }

    @Keep
    public class Title {
        /**
         * The title keeps its colour directly instead of going through a Text object.
         */
        public String fontColor;

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        @Override
        public String toString() {
            return "title{" +
                    "fontColor='" + fontColor + '\'' +
                    '}';
        }
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getThemeId() {
        return themeId;
    }

    public Countdown getCountdown() {
        return countdown;
    }

    public Title getTitle() {
        return title;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setCountdown(Countdown countdown) {
        this.countdown = countdown;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "WidgetThemePkgCfg{" +
                "layoutId=" + layoutId +
                ", themeId='" + themeId + '\'' +
                ", countdown=" + countdown +
                ", title=" + title +
                '}';
    }
}
