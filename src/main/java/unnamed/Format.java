/*
 * Immutable description of a media track, built only through private constructors reached from the
 * static factories. Each factory fills the fields its kind of track does not use with -1 or null.
 * Only the text factory sets an accessibility channel; the others get -1 through the shorter
 * constructor. withSubsampleOffsetUs and mergeWith return new instances instead of changing this
 * one.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

/**
 * The format of a media track. A field that is not known holds null, or -1 for a number.
 */
public final class Format {
    /** Marks a subsample offset that is relative to nothing. */
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    /**
     * Bit flags; the factories other than the text one set 0, and mergeWith ORs both formats'
     * flags together.
     */
    public final int selectionFlags;
    public final String language;
    /**
     * OFFSET_SAMPLE_RELATIVE for audio formats and for the createSampleFormat overload that takes
     * a DRM init data.
     */
    public final long subsampleOffsetUs;
    /** The caption channel of a CEA-608/708 text track, or -1. */
    public final int accessibilityChannel;

    /**
     * Passes -1 as the accessibility channel for every format that is not text.
     */
    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
            int channelCount, int sampleRate, List<byte[]> initializationData,
            DrmInitData drmInitData, int selectionFlags, String language, long subsampleOffsetUs) {
        this(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData, drmInitData, selectionFlags, language, subsampleOffsetUs, -1);
    }

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
            int channelCount, int sampleRate, List<byte[]> initializationData,
            DrmInitData drmInitData, int selectionFlags, String language, long subsampleOffsetUs,
            int accessibilityChannel) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.accessibilityChannel = accessibilityChannel;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int selectionFlags, String language, int accessibilityChannel,
            DrmInitData drmInitData, long subsampleOffsetUs, List<byte[]> initializationData) {
        // A text track has no input size, channel count or sample rate, so those are -1; the
        // caller supplies the offset and caption channel.
        return new Format(id, sampleMimeType, codecs, bitrate, -1, -1, -1, initializationData,
                drmInitData, selectionFlags, language, subsampleOffsetUs, accessibilityChannel);
    }

    public static Format createAudioFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int channelCount, int sampleRate,
            List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags,
            String language) {
        // Audio formats always use OFFSET_SAMPLE_RELATIVE and have no caption channel.
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount,
                sampleRate, initializationData, drmInitData, selectionFlags, language,
                OFFSET_SAMPLE_RELATIVE);
    }

    public static Format createSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, DrmInitData drmInitData) {
        // No initialization data, no language and no selection flags; size, channels and rate are
        // -1.
        return new Format(id, sampleMimeType, codecs, bitrate, -1, -1, -1, null, drmInitData, 0,
                null, OFFSET_SAMPLE_RELATIVE);
    }

    public static Format createSampleFormat(String id, String sampleMimeType,
            long subsampleOffsetUs) {
        // Only id, MIME type and offset are known; for example createSampleFormat("1", "text/vtt",
        // 0) gives codecs null and bitrate -1.
        return new Format(id, sampleMimeType, null, -1, -1, -1, -1, null, null, 0, null,
                subsampleOffsetUs);
    }

    /** Returns a copy with the given subsample offset. */
    public Format withSubsampleOffsetUs(long subsampleOffsetUs) {
        // Every other field is kept as it is, including accessibilityChannel.
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount,
                sampleRate, initializationData, drmInitData, selectionFlags, language,
                subsampleOffsetUs, accessibilityChannel);
    }

    /**
     * Returns a copy in which each field this format does not know is taken from the other format.
     */
    public Format mergeWith(Format other) {
        if (this == other) {
            // Merging a format with itself returns the same instance without allocating.
            return this;
        }
        // `other` must be non-null here. Example: this bitrate -1 and other 128000 gives 128000,
        // and this language "en" with other "fr" keeps "en". Flags 1 and 4 merge to 5.
        // subsampleOffsetUs always comes from this format, never from other.
        return new Format(
                id != null ? id : other.id,
                sampleMimeType != null ? sampleMimeType : other.sampleMimeType,
                codecs != null ? codecs : other.codecs,
                bitrate != -1 ? bitrate : other.bitrate,
                maxInputSize != -1 ? maxInputSize : other.maxInputSize,
                channelCount != -1 ? channelCount : other.channelCount,
                sampleRate != -1 ? sampleRate : other.sampleRate,
                initializationData != null ? initializationData : other.initializationData,
                drmInitData != null ? drmInitData : other.drmInitData,
                selectionFlags | other.selectionFlags,
                language != null ? language : other.language,
                subsampleOffsetUs,
                accessibilityChannel != -1 ? accessibilityChannel : other.accessibilityChannel);
    }
}
