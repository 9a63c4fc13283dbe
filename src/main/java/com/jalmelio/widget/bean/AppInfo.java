/*
 * Holds one entry of an app list (name, package name and an icon string) together with a view type
 * and a selection status. Entries sort by the pinyin form of the name. setName keeps pinyin in
 * step by recomputing it through PinyinUtils, and both factory methods rely on that. equals and
 * hashCode compare only name, pinyin, packageName and icon, so two entries that differ only in
 * type or chooseStatus count as equal.
 */
package com.jalmelio.widget.bean;

import com.jalmelio.widget.utils.PinyinUtils;

import java.util.Objects;

public class AppInfo implements Comparable<AppInfo>{
    public String icon;
    public String name;
    public String packageName;
    public String pinyin;
    /**
     * default type
     */
    public int type = ViewType.ITEM_APP;
    /**
     * default status
     */
    public int chooseStatus = ChooseStatus.DEFAULT;

    /**
     * Builds an app-type entry that carries only a name; packageName and icon stay null.
     */
    public static AppInfo getAppInfoDefault(String name){
        AppInfo appInfo = new AppInfo();
        appInfo.setType(ViewType.ITEM_APP);
        appInfo.setName(name);
        return appInfo;
    }

    /**
     * Builds a description-type entry; it differs from getAppInfoDefault only in its type value.
     */
    public static AppInfo getAppInfoDes(String name){
        AppInfo appInfo = new AppInfo();
        appInfo.setType(ViewType.ITEM_DES);
        appInfo.setName(name);
        return appInfo;
    }

    /**
     * Integer codes stored in type. ITEM_DES marks description rows; the other six codes are
     * variants of an app item.
     */
    public interface ViewType{
        /**
         * app item
         */
        int ITEM_APP = 1;
        /**
         * des item
         */
        int ITEM_DES = 2;
        /**
         * app item
         */
        int ITEM_APP_TL = 3;
        int ITEM_APP_TR = 4;
        /**
         * app item
         */
        int ITEM_APP_BL = 5;
        /**
         * app item
         */
        int ITEM_APP_BR = 6;
        /**
         * app item
         */
        int ITEM_APP_L = 7;
        int ITEM_APP_R = 8;
    }

    /**
     * Values for chooseStatus; every new entry starts at DEFAULT.
     */
    public interface ChooseStatus{
        int DEFAULT = 0;
        int CHOOSED = 1;
    }

    public int getChooseStatus() {
        return chooseStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getType() {
        return type;
    }

    public void setChooseStatus(int chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
        // Deriving pinyin from the name keeps sort order tied to the name; a later setPinyin call
        // can override it.
        this.pinyin = PinyinUtils.getPinyinOfWord(name);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(AppInfo o) {
        // Compares by String.compareTo, so the order follows character codes. A null pinyin on
        // either side throws NullPointerException.
        return this.pinyin.compareTo(o.getPinyin());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass is never equal to an AppInfo.
        if (o == null || AppInfo.class != o.getClass()) return false;
        AppInfo appInfo = (AppInfo) o;
        return Objects.equals(name, appInfo.name) &&
                Objects.equals(pinyin, appInfo.pinyin) &&
                Objects.equals(packageName, appInfo.packageName) &&
                Objects.equals(icon, appInfo.icon);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so entries that are equal share a
        // hash.
        return Objects.hash(name, pinyin, packageName, icon);
    }
}
