package com.jaedongchicken.ytplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaedongchicken.ytplayer.model.YTParams;

/**
 * Stand-in for the YouTube player library (a renderer, not rebuilt here): a plain view that plays
 * nothing. It keeps the video it was told to load and the listener it was given, reports onReady
 * once initialised, and reports the state changes of pause and play.
 */
public class YoutubePlayerView extends View {

    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onError(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);
    }

    private YouTubeListener listener;
    private String videoId;
    private STATE state = STATE.UNSTARTED;

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String videoId, YTParams params, final YouTubeListener listener) {
        this.videoId = videoId;
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }

    public void onLoadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        setState(STATE.PLAYING);
    }

    public void onLoadVideo(String videoId, float startSeconds, int extra) {
        onLoadVideo(videoId, startSeconds);
    }

    /**
     * Makes the player 16:9 at the screen's width.
     */
    public void setAutoPlayerHeight(Context context) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        setLayoutParams(params);
    }

    public void pause() {
        setState(STATE.PAUSED);
    }

    public void play() {
        setState(STATE.PLAYING);
    }

    public void destroy() {
        listener = null;
        videoId = null;
    }

    public String getVideoId() {
        return videoId;
    }

    public STATE getState() {
        return state;
    }

    public YouTubeListener getListener() {
        return listener;
    }

    private void setState(STATE state) {
        this.state = state;
        if (listener != null) listener.onStateChange(state);
    }
}
