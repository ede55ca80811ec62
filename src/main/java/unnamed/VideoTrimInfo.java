package unnamed;

/**
 * A video's chosen trim on the slide editor, in seconds: from vidMin to vidMax (its duration), and
 * whether the range is within the allowed length.
 */
public class VideoTrimInfo {
    public final long vidMin;
    public final long vidMax;
    public final boolean validVideo;
    public final String uri;
    public final long duration;

    public VideoTrimInfo(long vidMin, long vidMax, boolean validVideo, String uri) {
        this.vidMin = vidMin;
        this.vidMax = vidMax;
        this.validVideo = validVideo;
        this.uri = uri;
        this.duration = vidMax - vidMin;
    }
}
