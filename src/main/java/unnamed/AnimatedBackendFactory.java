package unnamed;

import android.graphics.Rect;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

/**
 * A {@link LayoutFactory} that creates frame backends for animated images.
 */
public class AnimatedBackendFactory implements LayoutFactory {
    /**
     * Holds the shared animation helper and the keep-all-frames flag used by every backend it
     * creates.
     */
    public final AnimatedFactoryV2Impl factory;

    /**
     * Creates a new animated backend factory.
     *
     * @param factory
     *          the factory whose shared state the created backends use
     */
    public AnimatedBackendFactory(AnimatedFactoryV2Impl factory) {
        this.factory = factory;
    }

    @Override
    public FrameBackend createLayout(
            ImageReferenceHolder animatedImageResult,
            Rect renderBounds) {

        // created lazily and kept on the factory for reuse
        if (factory.g == null) {
            factory.g = new AnimationUtil();
        }
        AnimationUtil animationInformation = factory.g;

        // When this flag is set, the backend keeps every frame in memory instead of evicting
        // frames.
        boolean forceKeepAllFramesInMemory = factory.d;
        return new FrameBackendImpl(
                animationInformation,
                animatedImageResult,
                renderBounds,
                forceKeepAllFramesInMemory);
    }
}
