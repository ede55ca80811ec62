package unnamed;

/**
 * A reference to one object in a storage service.
 */
public class DownloadReference {
}
