package unnamed;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Fades a loaded drawable in over the given duration (Glide's drawable cross-fade transition);
 * with cross-fading on, the placeholder fades out at the same time.
 */
public class DrawableTransform extends DrawableCrossFadeFactory {

    public DrawableTransform(int durationMillis, boolean isCrossFadeEnabled) {
        super(durationMillis, isCrossFadeEnabled);
    }
}
