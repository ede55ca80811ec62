package unnamed;

/**
 * Writes the FlatBuffers struct IdUid (a uint id and a ulong uid) of the store model in place.
 */
public class PropertyWriter {

    /** Returns the struct's offset, to be handed at once to BufferBuilder.addStruct. */
    public static int writeProperty(BufferBuilder builder, long id, long uid) {
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        builder.putInt((int) id);
        return builder.offset();
    }
}
