package unnamed;

/**
 * Further options given along with an image config's builder (none when built by the builder).
 */
public class ImageConfigOptions {
}
