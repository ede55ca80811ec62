package unnamed;

/** Fetches a model's data (ModelLoaderFactory2.buildFetcher). */
public interface pu {
}
