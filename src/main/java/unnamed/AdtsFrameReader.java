package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AacUtil;
import com.google.android.exoplayer2.util.ParsableBitArray;

import java.util.Collections;

/**
 * Reads an ADTS stream (AAC audio frames, each behind a 7- or 9-byte header) into samples of one
 * audio track. ID3 tags found between frames go to a metadata track when they are exposed, and are
 * skipped otherwise.
 */
public final class AdtsFrameReader {

    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_ID3_HEADER = 1;
    private static final int STATE_READING_ADTS_HEADER = 2;
    private static final int STATE_READING_SAMPLE = 3;

    private static final int HEADER_SIZE = 7;
    private static final int CRC_SIZE = 2;
    private static final int ID3_HEADER_SIZE = 10;

    public final boolean exposeId3;
    public final String language;
    /** Holds the header being read: an ADTS header (up to 9 bytes) or an ID3 header (10 bytes). */
    public final byte[] headerBytes = new byte[ID3_HEADER_SIZE];
    public final ParsableBitArray headerBits = new ParsableBitArray(headerBytes);

    public String formatId;
    public RewardOutcome output;
    public RewardOutcome id3Output;
    public RewardOutcome currentOutput;

    public int state;
    public int bytesRead;
    /** The bytes of the sync word or "ID3" tag matched so far. */
    public int matchState;
    public boolean hasCrc;
    public boolean hasOutputFormat;

    /** Duration of one AAC frame (1024 samples), unset until the first header is read. */
    public long sampleDurationUs = C.TIME_UNSET;
    /** Time of the next sample; the extractor sets it before the first read and after a seek. */
    public long timeUs;
    public int sampleSize;
    public long currentSampleDurationUs;

    public AdtsFrameReader(boolean exposeId3, String language) {
        this.exposeId3 = exposeId3;
        this.language = language;
        onSeek();
    }

    /** Whether the 16 bits are an ADTS sync word: twelve 1 bits, then layer 00. */
    public static boolean isAdtsSyncWord(int candidateSyncWord) {
        return (candidateSyncWord & 0xFFF6) == 0xFFF0;
    }

    /** Creates the audio track, and the ID3 track when tags are exposed. */
    public void createTracks(RewardSource extractorOutput, PayloadReader.IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        formatId = idGenerator.formatId;
        output = extractorOutput.drawReward(idGenerator.trackId, C.TRACK_TYPE_AUDIO);
        if (exposeId3) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            id3Output = extractorOutput.drawReward(idGenerator.trackId, C.TRACK_TYPE_METADATA);
            id3Output.setFormat(Format.createSampleFormat(idGenerator.formatId, "application/id3", null, -1, null));
        } else {
            id3Output = new ByteSourceTrackOutput();
        }
    }

    /** Drops any partly read header or sample; the next bytes are searched for a sync word. */
    public void onSeek() {
        setFindingSampleState();
    }

    /** Reads the bytes left in data, which may end in the middle of a header or sample. */
    public void consume(ByteSource data) throws ParserException {
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE:
                    findNextSample(data);
                    break;
                case STATE_READING_ID3_HEADER:
                    if (continueRead(data, headerBytes, ID3_HEADER_SIZE)) {
                        parseId3Header();
                    }
                    break;
                case STATE_READING_ADTS_HEADER:
                    int targetLength = hasCrc ? HEADER_SIZE + CRC_SIZE : HEADER_SIZE;
                    if (continueRead(data, headerBytes, targetLength)) {
                        parseAdtsHeader();
                    }
                    break;
                case STATE_READING_SAMPLE:
                    readSample(data);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    private boolean continueRead(ByteSource source, byte[] target, int targetLength) {
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - bytesRead);
        System.arraycopy(source.data, source.position, target, bytesRead, bytesToRead);
        source.position += bytesToRead;
        bytesRead += bytesToRead;
        return bytesRead == targetLength;
    }

    private void setFindingSampleState() {
        state = STATE_FINDING_SAMPLE;
        bytesRead = 0;
        matchState = 0;
    }

    /**
     * Looks for 0xFFF (a frame) or "ID3" (a tag). The matched bytes are kept in matchState: 0xFF
     * while a sync word may follow, or the count of "ID3" letters seen, as 0x100 + count.
     */
    private void findNextSample(ByteSource data) {
        while (data.bytesLeft() > 0) {
            int value = data.readUnsignedByte();
            if (matchState == 0xFF && isAdtsSyncWord(0xFF00 | value)) {
                hasCrc = (value & 0x1) == 0;
                headerBytes[0] = (byte) 0xFF;
                headerBytes[1] = (byte) value;
                state = STATE_READING_ADTS_HEADER;
                bytesRead = 2;
                matchState = 0;
                return;
            }
            int id3Letters = matchState >= 0x100 ? matchState - 0x100 : 0;
            if (value == "ID3".charAt(id3Letters)) {
                if (id3Letters == 2) {
                    headerBytes[0] = 'I';
                    headerBytes[1] = 'D';
                    headerBytes[2] = '3';
                    state = STATE_READING_ID3_HEADER;
                    bytesRead = 3;
                    matchState = 0;
                    return;
                }
                matchState = 0x100 + id3Letters + 1;
            } else if (value == 'I') {
                matchState = 0x101;
            } else {
                matchState = value == 0xFF ? 0xFF : 0;
            }
        }
    }

    /** Starts an ID3 tag sample: the 10 header bytes, then the size that the header gives. */
    private void parseId3Header() {
        // The tag size is a synchsafe int: 7 bits from each of the bytes 6 to 9.
        int tagSize = ((headerBytes[6] & 0x7F) << 21) | ((headerBytes[7] & 0x7F) << 14)
                | ((headerBytes[8] & 0x7F) << 7) | (headerBytes[9] & 0x7F);
        id3Output.writeData(new ByteSource(headerBytes), ID3_HEADER_SIZE);
        startSample(id3Output, 0, ID3_HEADER_SIZE, ID3_HEADER_SIZE + tagSize);
    }

    /** Reads the frame header; the first one also gives the track's format. */
    private void parseAdtsHeader() throws ParserException {
        headerBits.setPosition(16);
        if (!hasOutputFormat) {
            int audioObjectType = headerBits.readBits(2) + 1;
            if (audioObjectType != 2) {
                // Only AAC LC is carried in ADTS in practice; other profiles are read as LC.
                audioObjectType = 2;
            }
            int sampleRateIndex = headerBits.readBits(4);
            headerBits.skipBits(1);
            int channelConfig = headerBits.readBits(3);
            byte[] audioSpecificConfig =
                    AacUtil.buildAudioSpecificConfig(audioObjectType, sampleRateIndex, channelConfig);
            AacUtil.Config config = AacUtil.parseAudioSpecificConfig(audioSpecificConfig);
            Format format = Format.createAudioFormat(formatId, "audio/mp4a-latm", config.codecs, -1, -1,
                    config.channelCount, config.sampleRateHz, Collections.singletonList(audioSpecificConfig),
                    null, 0, language);
            sampleDurationUs = (C.MICROS_PER_SECOND * 1024) / config.sampleRateHz;
            output.setFormat(format);
            hasOutputFormat = true;
        } else {
            headerBits.skipBits(10);
        }
        headerBits.skipBits(4);
        int frameLength = headerBits.readBits(13);
        int headerLength = hasCrc ? HEADER_SIZE + CRC_SIZE : HEADER_SIZE;
        int size = frameLength - headerLength;
        if (size <= 0) {
            // A frame no longer than its header: not a real frame, so the search goes on.
            setFindingSampleState();
            return;
        }
        startSample(output, sampleDurationUs, 0, size);
    }

    private void startSample(RewardOutcome outputToUse, long durationUs, int priorBytesRead, int size) {
        state = STATE_READING_SAMPLE;
        bytesRead = priorBytesRead;
        currentOutput = outputToUse;
        currentSampleDurationUs = durationUs;
        sampleSize = size;
    }

    private void readSample(ByteSource data) {
        int bytesToRead = Math.min(data.bytesLeft(), sampleSize - bytesRead);
        currentOutput.writeData(data, bytesToRead);
        bytesRead += bytesToRead;
        if (bytesRead == sampleSize) {
            currentOutput.writeMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, sampleSize, 0, null);
            timeUs += currentSampleDurationUs;
            setFindingSampleState();
        }
    }
}
