package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utility methods for parsing Dolby AC-4 audio frames, and constructing Dolby AC-4 media format
 * information.
 */
public final class Ac4Util {

    /**
     * Holds sample format information as presented by a syntax element.
     */
    public static final class SyncFrameInfo {
        /**
         * Number of audio channels in the stream.
         */
        public final int channelCount;
        /**
         * Audio sampling rate in Hz.
         */
        public final int sampleRate;
        /**
         * Size of the sync frame.
         */
        public final int frameSize;
        /**
         * The number of samples stored in the sync frame.
         */
        public final int sampleCount;

        public SyncFrameInfo(int bitstreamVersion, int channelCount, int sampleRate, int frameSize, int sampleCount) {

            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    /**
     * Samples per frame, indexed by frame rate index. At 48 kHz indices 0 to 12 apply; at 44.1 kHz
     * only index 13 (2048) is accepted.
     */
    public static final int[] FRAME_LENGTHS = {
            2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };

    /**
     * Returns the number of samples in the AC-4 sync frame starting at the buffer's position. The
     * buffer's position is left unchanged.
     *
     * @param buffer The AC-4 formatted audio data.
     * @return The number of samples in the sync frame starting at {@code buffer.position()}.
     */
    public static int getSampleCount(ByteBuffer buffer) {
        // Only the first 16 bytes are parsed; a buffer with fewer remaining throws
        // BufferUnderflowException.
        byte[] data = new byte[16];
        int index = buffer.position();
        buffer.get(data);
        ((Buffer) buffer).position(index);

        SyncFrameInfo ac4Info = parseSyncFrameInfo(new BitReader(data, data.length));
        return ac4Info.sampleCount;
    }

    /**
     * Parses an individual AC-4 sync frame header.
     *
     * @param bitArray A {@link BitReader} for the data, positioned at the start of the sync frame.
     * @return A {@link SyncFrameInfo} of the parsed sync frame.
     */
    public static SyncFrameInfo parseSyncFrameInfo(BitReader bitArray) {
        int syncword = bitArray.readBits(16);

        int frameSize = bitArray.readBits(16);
        // 0xFFFF escapes to a 24-bit size. The header is then 2 + 2 + 3 = 7 bytes, otherwise 2 + 2
        // = 4, hence +7 or +4.
        if (frameSize == 0xFFFF) {
            frameSize = bitArray.readBits(24);
            frameSize += 7;
        } else {
            frameSize += 4;
        }

        // Sync word 0xAC41 adds two bytes to the frame size.
        if (syncword == 0xAC41) {
            frameSize += 2;
        }

        int bitstreamVersion = bitArray.readBits(2);
        if (bitstreamVersion == 3) {
            // Version 3 is an escape value extended by a variable-length field.
            bitstreamVersion += parseVariableBits(bitArray);
        }

        int sequenceCounter = bitArray.readBits(10);
        if (bitArray.readBit()) {
            int waitFrames = bitArray.readBits(3);
            if (waitFrames > 0) {
                bitArray.skipBits(2);
            }
        }

        int dSampleRate = bitArray.readBit() ? 48000 : 44100;
        int frameRateIndex = bitArray.readBits(4);
        int frameLength;
        // Any other index at 44.1 kHz falls through to a sample count of 0.
        if (dSampleRate == 44100 && frameRateIndex == 13) {
            frameLength = FRAME_LENGTHS[frameRateIndex];
        } else if (dSampleRate == 48000 && frameRateIndex < FRAME_LENGTHS.length) {
            frameLength = FRAME_LENGTHS[frameRateIndex];
            // Some frame rates alternate between two frame lengths, selected by the sequence counter.
            switch (sequenceCounter % 5) {
                // For example, index 8 (800) gives 801 for counters 1 to 4 and 800 for counter 0.
                case 1:
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        frameLength++;
                    }
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        frameLength++;
                    }
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        frameLength++;
                    }
                    break;
                default:
                    // Leave frame length unchanged.
            }
        } else {
            frameLength = 0;
        }

        // The channel count is always reported as 2.
        return new SyncFrameInfo(bitstreamVersion, 2, dSampleRate, frameSize, frameLength);
    }

    // Reads a value stored in 2-bit groups, each followed by a continuation bit.
    private static int parseVariableBits(BitReader bitArray) {
        // Example: bits 01,1,10,0 give 1, then (1+1)<<2 = 8, then 8 + 2 = 10.
        int value = 0;
        while (true) {
            value += bitArray.readBits(2);
            if (!bitArray.readBit()) {
                return value;
            }
            value++;
            value <<= 2;
        }
    }

    // Writes a 7-byte AC-4 sync header for a frame of the given size into the buffer.
    public static void writeSyncHeader(int frameSize, ByteSource buffer) {
        buffer.reset(7);
        buffer.data[0] = (byte) 0xAC;
        buffer.data[1] = 0x40;
        // 0xFFFF forces the 24-bit form, so the header is always 7 bytes. Sync word 0xAC40 adds no
        // extra bytes, and sizes above 0xFFFFFF keep only their low 24 bits.
        buffer.data[2] = (byte) 0xFF;
        buffer.data[3] = (byte) 0xFF;
        buffer.data[4] = (byte) ((frameSize >> 16) & 0xFF);
        buffer.data[5] = (byte) ((frameSize >> 8) & 0xFF);
        buffer.data[6] = (byte) (frameSize & 0xFF);
    }

    // Returns the total sync frame size including the header, or -1 if the data is too short.
    public static int getFrameSize(byte[] data, int syncword) {
        // Seven bytes are required even when only the 16-bit size ends up being used.
        if (data.length < 7) {
            return -1;
        }

        int headerSize = 7;
        // Example: bytes 0x01 0x00 give 256 + 4 = 260, or 262 with sync word 0xAC41.
        int frameSize = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        if (frameSize == 0xFFFF) {
            frameSize = ((data[4] & 0xFF) << 16) | ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        } else {
            headerSize = 4;
        }

        if (syncword == 0xAC41) {
            headerSize += 2;
        }

        return frameSize + headerSize;
    }

    public static Format createAc4Format(
            ByteSource data, String trackId, String language, DrmInitData drmInitData) {
        data.skipBytes(1);
        // The first byte is skipped; bit 5 (0x20) of the second selects 48 kHz, otherwise 44.1
        // kHz.
        int rate = ((data.readUnsignedByte() & 0x20) >> 5) == 1 ? 48000 : 44100;
        return Format.createAudioFormat(
                trackId,
                "audio/ac4",
                null,
                -1,
                -1,
                2,
                rate,
                null,
                drmInitData,
                0,
                language);
    }
}
