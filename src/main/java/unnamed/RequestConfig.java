package unnamed;

/**
 * A storage service instance: the one that objects and their metadata belong to.
 */
public class RequestConfig {
}
