package com.cmcm.cmgame.membership.bean;

public class Benefit {
    public String name;
    public int num;

    public int getNum() {
        return num;
    }
}
