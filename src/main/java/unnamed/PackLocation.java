package unnamed;

/**
 * Where an asset pack is stored on the device: how it is stored, its path and the path of its
 * assets.
 */
public abstract class PackLocation {
}
