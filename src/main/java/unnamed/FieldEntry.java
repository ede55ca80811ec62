package unnamed;

/**
 * A stored entry that filters see, under its key.
 */
public class FieldEntry implements FilterSubject {
    public final Segment segment;

    public FieldEntry(Segment segment) {
        this.segment = segment;
    }
}
