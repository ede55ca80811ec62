package unnamed;

/** The frames of an animation as its renderers draw them; GifFrameSequence is one. */
public interface FrameBackend {
}
