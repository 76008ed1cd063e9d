package com.jaedongchicken.ytplayer.model;

/**
 * Stand-in for the YouTube player library (a renderer, not rebuilt here): the quality asked for.
 */
public enum PlaybackQuality {
    small
}
