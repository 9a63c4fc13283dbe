package model;

/**
 * Mutable holder of a name, API level, class and modifiers, all public fields.
 */
public class Descriptor {

    public String name;
    public int apiLevel;
    public Class<?> type;
    public int modifiers;

    public Descriptor(int id, String s,int api, Class<?> t, int m) {
        this.name = s;
        this.apiLevel = api;
        this.type = t;
        this.modifiers =  m;
    }
}
