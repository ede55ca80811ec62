package unnamed;

/**
 * Where the ad groups of a piece of content fall, and the state of each ad in them.
 */
public final class AdPlaybackState {
    /** The ad state of an ad that can't be played yet. */
    public static final int AD_STATE_UNAVAILABLE = 0;
    /** The ad state of an ad that can be played. */
    public static final int AD_STATE_AVAILABLE = 1;

    /** Content with no ads. */
    public static final AdPlaybackState NONE = new AdPlaybackState();

    /**
     * The start time of each ad group, in microseconds; {@link Long#MIN_VALUE} marks a group at the
     * end of the content.
     */
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;
    /** The duration of the content, or the unset time if it is not known. */
    public final long contentDurationUs;

    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
        this.adGroups = new AdGroup[adGroupTimesUs.length];
        for (int i = 0; i < adGroups.length; i++) {
            adGroups[i] = new AdGroup();
        }
        this.contentDurationUs = TimeUnits.TIME_UNSET;
    }

    /**
     * The ads of one group: their count (-1 while unknown), state and duration.
     */
    public static final class AdGroup {
        public final int count;
        public final int[] states;
        public final long[] durationsUs;

        public AdGroup() {
            this(-1, new int[0], new long[0]);
        }

        public AdGroup(int count, int[] states, long[] durationsUs) {
            this.count = count;
            this.states = states;
            this.durationsUs = durationsUs;
        }

        /**
         * Returns the index of the first ad after lastPlayedAdIndex that is still to be played or
         * not yet available, or the number of known states if there is none.
         */
        public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
            int index = lastPlayedAdIndex + 1;
            while (index < states.length
                    && states[index] != AD_STATE_UNAVAILABLE && states[index] != AD_STATE_AVAILABLE) {
                index++;
            }
            return index;
        }

        /** Whether some ad of the group is still to be played, or the count is not known yet. */
        public boolean hasAdsToPlay() {
            return count == -1 || getNextAdIndexToPlay(-1) < count;
        }
    }
}
