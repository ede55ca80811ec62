package unnamed;

/**
 * The outputs a chunk's tracks are bound to: the output at index i takes the track of type
 * trackTypes[i].
 */
public final class MediaChunkTrackBundle implements ChunkExtractorOutput.TrackBundle {

    public final int[] trackTypes;
    public final RewardOutcome[] outputs;

    public MediaChunkTrackBundle(int[] trackTypes, RewardOutcome[] outputs) {
        this.trackTypes = trackTypes;
        this.outputs = outputs;
    }
}
