/*
 * Reads an ADTS audio stream. sniff accepts input whose ID3 tags are followed by a run of ADTS
 * frames, and read passes 2048-byte chunks to an AdtsFrameReader. When flag bit 1 is set and the
 * length is known, the first read peeks up to 1000 frame headers to get an average frame size,
 * which later yields a bitrate-based seek map. sniff, skipId3Tag and read share the scratch array
 * and peek position, and each resets peeking before moving on.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

public final class AdtsExtractor implements StreamExtractor {


    public static final int ID3_HEADER_TAG = Util.getIntegerCodeForString("ID3");


    public final int flags;
    public final long firstSampleTimestampUs;
    public final AdtsFrameReader reader;
    /**
     * buffer takes up to 2048 bytes per read; scratch holds a 10-byte ID3 header or up to 4 ADTS
     * header bytes, and bitReader reads bit fields from that same array.
     */
    public final ByteSource buffer;
    public final ByteSource scratch;
    public final ParsableBitArray bitReader;

    public RewardSource extractorOutput;
    /**
     * Stays -1 until skipId3Tag first runs, then holds the offset of the first byte after all ID3
     * tags; averageFrameSize is -1 while unknown.
     */
    public long firstSamplePosition;
    public long timestampUs;
    public int averageFrameSize;
    public boolean seenFirstFrame;
    public boolean timestampsInitialized;

    public boolean seekMapOutputted;

    public AdtsExtractor(long firstSampleTimestampUs, int flags) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.timestampUs = firstSampleTimestampUs;
        this.flags = flags;
        reader = new AdtsFrameReader(true, null);
        buffer = new ByteSource(2048);
        averageFrameSize = -1;
        firstSamplePosition = -1L;
        scratch = new ByteSource(10);
        byte[] scratchData = scratch.data;
        bitReader = new ParsableBitArray(scratchData, scratchData.length);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        // Each failed sync check resets peeking and retries one byte further on, giving up once
        // 8192 bytes past the tags have been tried.
        int startPosition = skipId3Tag(input);
        int headerPosition = startPosition;
        int validFramesCount = 0;
        int frameSize = 0;
        do {
            input.peekFully(scratch.data, 0, 2, false);
            scratch.setPosition(0);
            int syncBytes = scratch.readUnsignedShort();
            if (!AdtsFrameReader.isAdtsSyncWord(syncBytes)) {
                validFramesCount = 0;
                frameSize = 0;
                input.peekPosition = 0;
                headerPosition++;
                if (headerPosition - startPosition >= 8192) {
                    return false;
                }
                input.advancePeekPosition(headerPosition, false);
            } else {
                // The test runs before the frame is read, so the fourth sync word in a row
                // succeeds once the three frames before it total more than 188 bytes; three
                // 100-byte frames give 300 and pass. Otherwise scanning continues frame by frame.
                if (++validFramesCount >= 4 && frameSize > 188) {
                    return true;
                }
                // After the 2-byte peek these are header bytes 2 to 5, so bit 14 here is bit 30 of
                // the header, where the 13-bit frame length starts; six header bytes have been
                // peeked, hence the frameLength - 6 skip.
                input.peekFully(scratch.data, 0, 4, false);
                bitReader.setPosition(14);
                int frameLength = bitReader.readBits(13);
                if (frameLength <= 6) {
                    return false;
                }
                input.advancePeekPosition(frameLength - 6, false);
                frameSize += frameLength;
            }
        } while (true);
    }

    /**
     * Consecutive ID3 tags each add their 10-byte header plus the sync-safe size from bytes 6 to
     * 9; one tag of size 1000 returns 1010.
     */
    public final int skipId3Tag(ExtractorInput input) throws IOException, InterruptedException {
        int totalId3HeaderSize = 0;
        do {
            input.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != ID3_HEADER_TAG) {
                break;
            }
            scratch.skipBytes(3);
            int id3AdvanceSize = scratch.readSynchSafeInt();
            totalId3HeaderSize += id3AdvanceSize + 10;
            input.advancePeekPosition(id3AdvanceSize, false);
        } while (true);
        input.peekPosition = 0;
        input.advancePeekPosition(totalId3HeaderSize, false);
        if (firstSamplePosition == -1L) {
            firstSamplePosition = totalId3HeaderSize;
        }
        return totalId3HeaderSize;
    }

    @Override
    public void setOutput(RewardSource output) {
        extractorOutput = output;
        reader.createTracks(output, new PayloadReader.IdGenerator(Integer.MIN_VALUE, 0, 1));
        output.clear();
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        long inputLength = input.length;
        // Bit 1 of flags asks for a bitrate estimate, which also needs a known input length.
        boolean canComputeAverageBitrate = (flags & 1) != 0 && inputLength != -1L;
        if (canComputeAverageBitrate && !seenFirstFrame) {
            averageFrameSize = -1;
            input.peekPosition = 0;
            // ID3 tags are skipped only when reading from the start of the input.
            if (input.position == 0) {
                skipId3Tag(input);
            }
            int frameCount = 0;
            long totalFrameSize = 0;
            // End of input just stops the scan; a missing sync word zeroes the count, so no
            // average is used.
            while (input.peekFully(scratch.data, 0, 2, true)) {
                scratch.setPosition(0);
                int syncBytes = scratch.readUnsignedShort();
                if (!AdtsFrameReader.isAdtsSyncWord(syncBytes)) {
                    frameCount = 0;
                    break;
                }
                if (!input.peekFully(scratch.data, 0, 4, true)) {
                    break;
                }
                bitReader.setPosition(14);
                int frameSize = bitReader.readBits(13);
                if (frameSize <= 6) {
                    // Set before throwing so that a later read does not repeat the scan.
                    seenFirstFrame = true;
                    throw ParserException.createForMalformedContainer("Malformed ADTS stream", null);
                }
                totalFrameSize += frameSize;
                frameCount++;
                if (frameCount == 1000 || !input.advancePeekPosition(frameSize - 6, true)) {
                    break;
                }
            }
            input.peekPosition = 0;
            if (frameCount > 0) {
                // Frames of 400, 410 and 420 bytes average to 410.
                averageFrameSize = (int) (totalFrameSize / frameCount);
            } else {
                averageFrameSize = -1;
            }
            seenFirstFrame = true;
        }
        int bytesRead = input.readBytes(buffer.data, 0, 2048);
        boolean readEndOfStream = bytesRead == -1;
        if (!seekMapOutputted) {
            boolean hasAverageBitrate = canComputeAverageBitrate && averageFrameSize > 0;
            // The seek map is chosen once: at once without an estimate, otherwise once the reader
            // reports a duration other than -9223372036854775807 or the input ends.
            if (!hasAverageBitrate || reader.sampleDurationUs != -9223372036854775807L || readEndOfStream) {
                RewardSource extractorOutput = this.extractorOutput;
                Preconditions.checkNotNull(extractorOutput);
                if (!hasAverageBitrate || reader.sampleDurationUs == -9223372036854775807L) {
                    extractorOutput.setListener(new SeekMap.ConstantSeekMap(-9223372036854775807L, 0L));
                } else {
                    // 410-byte frames lasting 23220 us give 410*8*1000000/23220, about 141257 bits
                    // per second.
                    extractorOutput.setListener(new BitrateSeekMap(inputLength, firstSamplePosition, (int)
                            ((averageFrameSize * 8 * 1000000L) / reader.sampleDurationUs), averageFrameSize));
                }
                seekMapOutputted = true;
            }
        }
        if (readEndOfStream) {
            return -1;
        }
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        // The reader's clock is set only before the first chunk after construction or a seek.
        if (!timestampsInitialized) {
            reader.timeUs = timestampUs;
            timestampsInitialized = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        timestampsInitialized = false;
        reader.onSeek();
        // The next read hands this time to the reader before consuming data.
        timestampUs = firstSampleTimestampUs + timeUs;
    }

    @Override
    public void release() {
        // Do nothing.
    }
}
