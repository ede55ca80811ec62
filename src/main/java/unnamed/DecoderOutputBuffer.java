package unnamed;

/**
 * The output of a subtitle decoder: the subtitle decoded from one input buffer. Performing it
 * releases it back to its decoder.
 */
public abstract class DecoderOutputBuffer extends TimedTask {
    public Subtitle subtitle;
    public long subsampleOffsetUs;

    /**
     * Sets the time and subtitle; an offset of {@link Long#MAX_VALUE} means the subtitle's times
     * are relative to timeUs.
     */
    public void setContent(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.startTime = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    /** Gives the buffer back to the decoder that handed it out. */
    public abstract void releaseBuffer();

    @Override
    public void perform() {
        releaseBuffer();
    }
}
