package com.github.rubensousa.widgets;

import java.util.ArrayList;

/**
 * One entry of a menu row: an icon, a name and the URLs of its playlist. Stored as JSON in the
 * play history, with the number of times it was opened.
 */
public class MenuItem {
    public int icon;
    public String name;
    public ArrayList<String> url;
    public int countClick;

    public MenuItem(int icon, String name, ArrayList<String> url, int countClick) {
        this.icon = icon;
        this.name = name;
        this.url = url;
        this.countClick = countClick;
    }
}
