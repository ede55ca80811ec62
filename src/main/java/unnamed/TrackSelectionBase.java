/*
 * Base track selection over a fixed subset of one track group. The constructor copies the chosen
 * formats, sorts them by descending bitrate and records each one's index in the group, so every
 * array here is indexed by sorted position. Blacklisting keeps per-position expiry times and never
 * excludes the last usable track. Equality and hashing use group identity plus those indices.
 * Subclasses supply b(), the selected sorted position read by getSelectedFormat.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class TrackSelectionBase implements TrackSelection {

    public final TrackGroup trackGroup;

    public final int[] trackIndices;

    public final Format[] formats;

    public final int length;
    public final long[] blacklistUntil;
    public int cachedHashCode;
    public TrackSelectionBase(TrackGroup group, int... tracks) {
        // At least one track is required, and a null group fails with NullPointerException.
        Assertions.checkState(tracks.length > 0);
        if (group == null) {
            throw new NullPointerException();
        }
        trackGroup = group;
        length = tracks.length;
        formats = new Format[length];
        for (int i = 0; i < tracks.length; i++) {
            formats[i] = group.i[tracks[i]];
        }
        // After sorting, position 0 holds the highest bitrate, and the indices below follow this
        // sorted order, not the order passed in.
        Arrays.sort(formats, new FormatDescendingComparator());
        trackIndices = new int[length];
        // Position of each sorted format within the group, or -1 if it is not there.
        for (int i = 0; i < length; i++) {
            int indexInGroup = -1;
            for (int j = 0; j < group.i.length; j++) {
                // Formats are matched by reference, so the first identical object in the group
                // wins.
                if (formats[i] == group.i[j]) {
                    indexInGroup = j;
                    break;
                }
            }
            trackIndices[i] = indexInGroup;
        }
        // All entries start at zero, so no position counts as blacklisted for a positive current
        // time.
        blacklistUntil = new long[length];
    }

    @Override
    public void f() {
        TrackSelectionHelper.applyDefault(this);
    }

    @Override
    @Deprecated
    public void a() {
        TrackSelectionHelper.applyDeprecatedDefault(this);
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
        // Do nothing.
    }

    @Override
    public void c() {
        // Do nothing.
    }

    @Override
    public void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> requests,
            MediaChunkIterator[] mediaChunkIterators) {
        TrackSelectionHelper.updateSelectedTrack(
                this,
                playbackPositionUs,
                bufferedDurationUs,
                availableDurationUs,
                requests,
                mediaChunkIterators);
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return queue.size();
    }

    public final boolean blacklist(int index, long blacklistDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // A track that is already blacklisted may be extended; otherwise the loop needs another
        // unblacklisted track. For example, with two tracks and track 1 blacklisted, blacklist(0)
        // returns false.
        boolean canBlacklist = isBlacklisted(index, nowMs);
        for (int i = 0; i < length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, nowMs);
        }
        if (!canBlacklist) {
            return false;
        }
        // Set the blacklist timestamp.
        blacklistUntil[index] = Math.max(blacklistUntil[index],
                Util.addWithOverflowDefault(nowMs, blacklistDurationMs, Long.MAX_VALUE));
        return true;
    }

    public static final class FormatDescendingComparator implements Comparator<Format> {

        @Override
        public int compare(Format a, Format b) {
            // For bitrates a=1000 and b=2000 the result is 1000, which is positive, so b sorts
            // first.
            return b.bitrate - a.bitrate;
        }
    }
    public final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntil[index] > nowMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackSelectionBase other = (TrackSelectionBase) o;
        // The group is compared by identity, which matches identityHashCode in hashCode.
        return this.trackGroup == other.trackGroup
                && Arrays.equals(this.trackIndices, other.trackIndices);
    }

    public final Format getSelectedFormat() {
        return formats[b()];
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that works out to zero is recomputed on every
        // call.
        if (cachedHashCode == 0) {
            int result = System.identityHashCode(trackGroup);
            result = 31 * result + Arrays.hashCode(trackIndices);
            cachedHashCode = result;
        }
        return cachedHashCode;
    }
}
