package unnamed;

/**
 * Opens a standalone relation table (ModelRelation: id, name and target entity id) in the store
 * model buffer.
 */
public class RelationWriter {

    public static void start(BufferBuilder builder) {
        builder.startTable(3);
    }
}
