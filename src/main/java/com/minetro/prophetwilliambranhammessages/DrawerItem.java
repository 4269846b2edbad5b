package com.minetro.prophetwilliambranhammessages;

/**
 * One drawer row: the icon's drawable id and the name shown beside it.
 */
public class DrawerItem {
    public int icon;
    public String name;

    public DrawerItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
