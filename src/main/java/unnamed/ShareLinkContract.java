package unnamed;

/**
 * The share-link repository's type (ShareLinkRepository): resolves incoming links to models and
 * builds outgoing ones.
 */
public interface ShareLinkContract {
}
