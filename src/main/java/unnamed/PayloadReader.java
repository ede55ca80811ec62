package unnamed;

/**
 * Reader of the payload of one elementary stream.
 */
public final class PayloadReader {
    private PayloadReader() {}

    /**
     * Hands out the ids of the tracks a program's readers create: each new id is the previous one
     * plus the increment, starting at the first id.
     */
    public static final class IdGenerator {
        private static final int ID_UNSET = Integer.MIN_VALUE;

        private final String prefix;
        private final int firstTrackId;
        private final int trackIdIncrement;
        public int trackId;
        public String formatId;

        /** A program number of {@link Integer#MIN_VALUE} means the stream has no program. */
        public IdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
            this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
            this.trackId = ID_UNSET;
            this.formatId = "";
        }

        /** Moves to the next track id and its format id. */
        public void generateNewId() {
            trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
            formatId = prefix + trackId;
        }

        /** Throws if no id was generated yet. */
        public void checkInitialized() {
            if (trackId == ID_UNSET) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }
}
