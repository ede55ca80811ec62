// Stand-in for com.google.android.gms.ads.VideoController (play-services-ads, not served): the
// playback state of a native ad's video. No ad has video here; play and pause only change the
// state and tell the lifecycle callbacks.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;
    private boolean muted;
    private boolean playing;
    private final boolean hasVideoContent;
    private final float videoDuration;

    public VideoController() {
        this(false, 0f);
    }

    public VideoController(boolean hasVideoContent, float videoDurationSeconds) {
        this.hasVideoContent = hasVideoContent;
        this.videoDuration = videoDurationSeconds;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public void play() {
        if (!hasVideoContent || playing) {
            return;
        }
        playing = true;
        if (callbacks != null) {
            callbacks.onVideoPlay();
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (callbacks != null) {
            callbacks.onVideoPause();
        }
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }
    }
}
