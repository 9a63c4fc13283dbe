package com.cmcm.cmgame.magicdialog.bean;

import java.util.List;

/**
 * The answer of /operate/yunying/popups/list.
 */
public class PopConfig {
    public List<PopItemBean> list;
    public List<PopSceneBean> scenes;

    public List<PopItemBean> getList() {
        return list;
    }

    public List<PopSceneBean> getScenes() {
        return scenes;
    }
}
