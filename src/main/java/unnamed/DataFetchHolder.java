package unnamed;

public class DataFetchHolder<DataType> implements gx.b {
    public final qu<DataType> loader;
    public final DataType model;
    public final uu options;

    public DataFetchHolder(qu<DataType> loader, DataType model, uu options) {
        this.loader = loader;
        this.model = model;
        this.options = options;
    }
}
