package unnamed;

/**
 * An output buffer that goes back to the subtitle decoder it belongs to.
 */
public final class OutputBufferImpl extends DecoderOutputBuffer {
    public final AbstractSubtitleDecoder owner;

    public OutputBufferImpl(AbstractSubtitleDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void releaseBuffer() {
        owner.releaseOutputBuffer(this);
    }
}
