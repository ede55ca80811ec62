package unnamed;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/** Where one frame of an animation sits on the canvas, how it blends and how it is disposed. */
public class FrameInfo {

    /** How a frame is drawn over the canvas. */
    public enum BlendMethod {
        BLEND_WITH_PREVIOUS,
        NO_BLEND
    }

    /** What happens to a frame's rectangle before the next frame is drawn. */
    public enum DisposeMethod {
        DISPOSE_DO_NOT,
        DISPOSE_TO_BACKGROUND,
        DISPOSE_TO_PREVIOUS
    }

    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final BlendMethod blend;
    public final DisposeMethod dispose;

    public FrameInfo(int x, int y, int width, int height, BlendMethod blend, DisposeMethod dispose) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.blend = blend;
        this.dispose = dispose;
    }

    /** The same frame as the decoder describes it. */
    public static FrameInfo of(AnimatedDrawableFrameInfo info) {
        return new FrameInfo(info.xOffset, info.yOffset, info.width, info.height,
                info.blendOperation == null ? null : BlendMethod.valueOf(info.blendOperation.name()),
                info.disposalMethod == null ? null : DisposeMethod.valueOf(info.disposalMethod.name()));
    }
}
