package unnamed;

public interface ModelLoaderFactory2<T> extends qu<nw<T>> {
    pu buildFetcher(uu options);
}
