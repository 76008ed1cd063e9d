/*
 * Holds one card of the video list as four mutable fields, each null until its setter runs.
 * ItemHolder.bind reads only the title and description; the thumbnail URL and video id are stored
 * but nothing in these classes reads them back.
 */
package com.github.rubensousa.recycleview.models;

/**
 * A card of the video list.
 */
public class ItemCard {
    private String title;
    private String description;
    private String thumbnailUrl;
    private String videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
