package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * A reward card's data: entries with a name, an icon and a target link.
 */
public class RewardCardDescInfo extends BaseCardDescInfo {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String name;
        public String icon;
        public String target;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }
    }
}
