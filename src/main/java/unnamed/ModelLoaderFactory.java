package unnamed;

/**
 * Builds the {@link ModelLoader} for one model and data class pair.
 */
public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);
}
