package com.jaedongchicken.ytplayer.model;

/**
 * Stand-in for the YouTube player library (a renderer, not rebuilt here): the player's
 * parameters, kept as they are set.
 */
public class YTParams {
    private int autoplay;
    private int volume;
    private int showinfo;
    private PlaybackQuality playbackQuality;

    public void setAutoplay(int autoplay) {
        this.autoplay = autoplay;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setShowinfo(int showinfo) {
        this.showinfo = showinfo;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
    }
}
