package com.github.rubensousa.viewpagercards;

/**
 * A card of the pager: a title and its playlist.
 */
public class CardItem {
    private String title;
    private String urlPlaylist;

    public CardItem(String title, String urlPlaylist) {
        this.title = title;
        this.urlPlaylist = urlPlaylist;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlPlaylist() {
        return urlPlaylist;
    }
}
