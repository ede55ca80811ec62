package unnamed;

/**
 * Opens the model's root table (Model: model version, name, version, entities and the last
 * entity, index, sequence and relation ids) in the store model buffer.
 */
public class ModelWriter {

    public static void start(BufferBuilder builder) {
        builder.startTable(9);
    }
}
