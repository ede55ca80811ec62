package unnamed;

/** The options a load runs with (DataFetchHolder, ModelLoaderFactory2). */
public final class uu {
}
