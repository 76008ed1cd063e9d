package com.github.rubensousa.recycleview.models;

/**
 * One video of a YouTube search: its id, title and thumbnail URL.
 */
public class VideoInfo {
    private String urlVideo;
    private String title;
    private String thumnail;

    public VideoInfo(String urlVideo, String title, String thumnail) {
        this.urlVideo = urlVideo;
        this.title = title;
        this.thumnail = thumnail;
    }

    /**
     * The video id that the player loads.
     */
    public String getUrlVideo() {
        return urlVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getThumnail() {
        return thumnail;
    }
}
