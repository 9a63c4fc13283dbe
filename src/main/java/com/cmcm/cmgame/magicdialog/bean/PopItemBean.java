package com.cmcm.cmgame.magicdialog.bean;

/**
 * One pop-up of the popup config: its picture, its click (type 1 page url, 2 game id) and its
 * showing rules (times in unix seconds, interval in seconds).
 */
public class PopItemBean {
    public String popups_id;
    public String picture_url;
    public int click_type;
    public String on_click;
    public int frequency;
    public long interval;
    public int new_user_days;
    public boolean clicked;
    public long start_time;
    public long end_time;

    public String getPopups_id() {
        return popups_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getClick_type() {
        return click_type;
    }

    public String getOn_click() {
        return on_click;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getInterval() {
        return interval;
    }

    public int getNew_user_days() {
        return new_user_days;
    }

    /** True when a clicked pop-up is not to show again. */
    public boolean isClicked() {
        return clicked;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
