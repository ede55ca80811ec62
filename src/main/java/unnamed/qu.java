package unnamed;

/** Loads data of the given type for a model (DataFetchHolder, ModelLoaderFactory2). */
public interface qu<DataType> {
}
