package unnamed;

/**
 * Reads the sections of one stream of a transport stream.
 */
public interface SectionPayloadReader {
    /** Creates the reader's tracks in the output. */
    void init(DataSpecHolder timestampAdjuster, RewardSource output, PayloadReader.IdGenerator idGenerator);

    /** Reads one whole section. */
    void consume(ByteSource sectionData);
}
