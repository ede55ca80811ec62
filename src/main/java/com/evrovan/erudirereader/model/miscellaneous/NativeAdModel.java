/*
 * Wraps a Google Mobile Ads UnifiedNativeAd so it can sit in a model list beside the other
 * BaseFirestoreModel items, exposing mute and playback state to data binding. Playback goes
 * through the ad's VideoController: setVideoPlaying plays or pauses only when the ad has video,
 * and toggleMute flips the controller's mute state. For list diffing, equals matches on uid, while
 * areContentSame matches the wrapped ad object.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdModel extends BaseFirestoreModel {
    public UnifiedNativeAd unifiedNativeAd;

    public NativeAdModel(String uid, UnifiedNativeAd unifiedNativeAd){
        this.uid = uid;
        this.unifiedNativeAd = unifiedNativeAd;
    }

    public boolean muted;

    public boolean hasVideoContent;

    public boolean videoPlaying;

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        notifyPropertyChanged(32);
    }

    public boolean isHasVideoContent() {
        return hasVideoContent;
    }

    public void setHasVideoContent(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
        notifyPropertyChanged(101);
    }

    /**
     * Reads the controller's current mute state and sets the opposite. The muted field is left
     * untouched, so views bound to isMuted see no change until setMuted is called.
     */
    public void toggleMute() {
        VideoController videoController = unifiedNativeAd.getVideoController();
        unifiedNativeAd.getVideoController().mute(!videoController.isMuted());
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    public void setVideoPlaying(boolean visible) {
        VideoController videoController = unifiedNativeAd.getVideoController();
        // If the ad has no video content, nothing happens: the controller is not called,
        // videoPlaying keeps its value and no notification is sent.
        if (videoController.hasVideoContent()) {
            if (visible) {
                videoController.play();
            } else {
                videoController.pause();
            }

            videoPlaying = visible;
            notifyPropertyChanged(99);
        }
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T other) {
        if (!(other instanceof NativeAdModel)) {
            return false;
        }

        NativeAdModel model = (NativeAdModel) other;
        return getUnifiedNativeAd().equals(model.getUnifiedNativeAd());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NativeAdModel)) {
            return false;
        }

        NativeAdModel model = (NativeAdModel) obj;
        // Calls equals on this model's own uid, so a null uid here throws NullPointerException.
        return getUid().equals(model.getUid());
    }

}
