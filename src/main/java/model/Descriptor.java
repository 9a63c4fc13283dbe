package model;

/**
 * One main-screen tab: its name, icon drawable, fragment class and text colour, all public fields.
 */
public class Descriptor {

    public String name;
    public int iconRes;
    public Class<?> fragmentClass;
    public int textColorRes;

    public Descriptor(int id, String name,int iconRes, Class<?> fragmentClass, int textColorRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.textColorRes =  textColorRes;
    }
}
