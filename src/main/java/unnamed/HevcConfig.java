package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

/**
 * H.265/HEVC configuration data.
 */
public final class HevcConfig {

    /**
     * Parses an HEVCDecoderConfigurationRecord.
     *
     * @throws ParserException if the record cannot be parsed
     */
    public static HevcConfig parse(ByteSource data) throws ParserException {
        int firstCsdBytePosition;
        // Reads past the end of data surface as ArrayIndexOutOfBoundsException and are rethrown as
        // ParserException.
        try {
            // Skips the fixed header up to the byte holding lengthSizeMinusOne in its low two
            // bits. For example, 3 gives 4-byte NAL length fields.
            data.skipBytes(21);
            int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;
            // Calculate the combined size of the NAL units we will need to allocate.
            int numberOfArrays = data.readUnsignedByte();
            // The first pass only sizes the buffer. Each unit counts 4 bytes plus its payload, so
            // units of 20 and 30 bytes give 58.
            int csdLength = 0;
            firstCsdBytePosition = data.position;
            for (int i = 0; i < numberOfArrays; i++) {
                // Skips the per-array type byte, which the second pass skips the same way.
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    csdLength += 4 + nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // Concatenate the codec-specific data into a single buffer.
            data.setPosition(firstCsdBytePosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(NalStartCode.startCode, 0, buffer, bufferPosition, NalStartCode.startCode.length);
                    bufferPosition += NalStartCode.startCode.length;
                    System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // No NAL units gives null rather than an empty list.
            List<byte[]> initializationData =
                    csdLength == 0 ? null : Collections.singletonList(buffer);
            return new HevcConfig(initializationData, lengthSizeMinusOne + 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
        }
    }

    /**
     * The NAL units, each prefixed with a start code, or null if there are none.
     */
    public final List<byte[]> nalUnits;

    /**
     * The length in bytes of the NAL unit size fields.
     */
    public final int nalUnitLengthSize;

    public HevcConfig(List<byte[]> csdBytes, int nalUnitLengthSize) {
        this.nalUnits = csdBytes;
        this.nalUnitLengthSize = nalUnitLengthSize;
    }
}
