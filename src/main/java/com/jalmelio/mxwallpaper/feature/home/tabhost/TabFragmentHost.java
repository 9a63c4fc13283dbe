package com.jalmelio.mxwallpaper.feature.home.tabhost;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments shown in the container given to setup. The caller adds each
 * tab's TabInfo to tabs before addTab; a tab's fragment is made on its first selection once the
 * host is attached, and detached while another tab shows.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {
    public final ArrayList<TabInfo> tabs = new ArrayList<>();
    public Context context;
    public FragmentManager fragmentManager;
    public int containerId;
    public TabHost.OnTabChangeListener onTabChangeListener;
    public TabInfo lastTab;
    public boolean attached;

    public static final class TabInfo {
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;
        public Fragment fragment;

        public TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** Gives each tab an empty view: the content is the fragment in the container. */
    public static class EmptyContentFactory implements TabHost.TabContentFactory {
        public final Context context;

        public EmptyContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            return new View(context);
        }
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction transaction = null;
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (transaction == null) transaction = fragmentManager.beginTransaction();
                    transaction.detach(tab.fragment);
                }
            }
        }
        attached = true;
        transaction = doTabChanged(currentTag, transaction);
        if (transaction != null) {
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            FragmentTransaction transaction = doTabChanged(tabId, null);
            if (transaction != null) transaction.commit();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    public FragmentTransaction doTabChanged(String tabId, FragmentTransaction transaction) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) newTab = tab;
        }
        if (newTab != null && lastTab != newTab) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) transaction.detach(lastTab.fragment);
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                transaction.add(containerId, newTab.fragment, newTab.tag);
            } else {
                transaction.attach(newTab.fragment);
            }
            lastTab = newTab;
        }
        return transaction;
    }
}
