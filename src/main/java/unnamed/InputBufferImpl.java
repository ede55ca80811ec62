package unnamed;

/**
 * An input buffer of subtitle data: the offset is added to the times of the subtitle's events,
 * unless it is {@link Long#MAX_VALUE}.
 */
public class InputBufferImpl extends InputBuffer {
    public long subsampleOffsetUs;
}
