package unnamed;

/**
 * How a media track's decoded frames are rendered.
 */
public interface RenderSpec {
}
