/*
 * Adds duration and seek-point queries to SeekMap. UnseekableSeekMap answers them with -1 and 0.
 */
package unnamed;

public interface SeekableMap extends SeekMap {
    long getDurationUs2();

    long getSeekPoints2(long timeUs);

    public static class UnseekableSeekMap extends SeekMap.ConstantSeekMap implements SeekableMap {
        public UnseekableSeekMap() {
            super(-9223372036854775807L, 0);
        }

        @Override // unnamed.SeekableMap
        public long getSeekPoints2(long timeUs) {
            return 0L;
        }

        @Override // unnamed.SeekableMap
        public long getDurationUs2() {
            return -1L;
        }
    }
}
