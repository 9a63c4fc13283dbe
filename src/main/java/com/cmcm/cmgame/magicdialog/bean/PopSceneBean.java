package com.cmcm.cmgame.magicdialog.bean;

import java.util.List;

/**
 * The pop-ups of one scene ("1" is the game list), in order.
 */
public class PopSceneBean {
    public String scene_id;
    public List<String> popups_ids;

    public String getScene_id() {
        return scene_id;
    }

    public List<String> getPopups_ids() {
        return popups_ids;
    }
}
