/*
 * Encodes a single protobuf field, tag included, from a loosely typed value, and predicts how many
 * bytes that encoding takes. Both methods switch on the same field type and cast the value to the
 * Java type that field type needs. writeField and computeField must stay case for case in step, or
 * a size computed ahead will not match what is written. Enum values go through enumNumber in both
 * methods.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Writes one field of a given protobuf type, with its tag, and tells its encoded size.
 */
public final class FieldCodec {
    /**
     * Only static methods are used, so no instance is ever made.
     */
    private FieldCodec() {
    }

    /**
     * Each case casts value to one boxed type, so a number of the wrong kind throws
     * ClassCastException, such as an Integer passed for INT64. Every field type has a case here,
     * so no type silently writes nothing.
     */
    public static void writeField(CodedOutputStream output, WireFormat.FieldType type, int fieldNumber, Object value) throws IOException {
        switch (type) {
            case DOUBLE: output.writeDouble(fieldNumber, (Double) value); break;
            case FLOAT: output.writeFloat(fieldNumber, (Float) value); break;
            case INT64: output.writeInt64(fieldNumber, (Long) value); break;
            case UINT64: output.writeUInt64(fieldNumber, (Long) value); break;
            case INT32: output.writeInt32(fieldNumber, (Integer) value); break;
            case FIXED64: output.writeFixed64(fieldNumber, (Long) value); break;
            case FIXED32: output.writeFixed32(fieldNumber, (Integer) value); break;
            case BOOL: output.writeBool(fieldNumber, (Boolean) value); break;
            // A STRING field also takes a ByteString, which is written as raw length-delimited
            // bytes. Strings and bytes share that wire type, so the encoded field has the same
            // shape either way.
            case STRING:
                if (value instanceof ByteString) {
                    output.writeBytes(fieldNumber, (ByteString) value);
                } else {
                    output.writeString(fieldNumber, (String) value);
                }
                break;
            case GROUP: output.writeGroup(fieldNumber, (MessageLite) value); break;
            case MESSAGE: output.writeMessage(fieldNumber, (MessageLite) value); break;
            // BYTES accepts either a ByteString or a plain byte array.
            case BYTES:
                if (value instanceof ByteString) {
                    output.writeBytes(fieldNumber, (ByteString) value);
                } else {
                    output.writeByteArray(fieldNumber, (byte[]) value);
                }
                break;
            case UINT32: output.writeUInt32(fieldNumber, (Integer) value); break;
            // An enum is written as its number, which enumNumber takes from an EnumLite constant
            // or an Integer.
            case ENUM: output.writeEnum(fieldNumber, enumNumber(value)); break;
            case SFIXED32: output.writeSFixed32(fieldNumber, (Integer) value); break;
            case SFIXED64: output.writeSFixed64(fieldNumber, (Long) value); break;
            case SINT32: output.writeSInt32(fieldNumber, (Integer) value); break;
            case SINT64: output.writeSInt64(fieldNumber, (Long) value); break;
        }
    }

    /**
     * Returns the tag size plus the payload size. For example, INT32 field 1 with value 150 takes
     * one tag byte (1 << 3 = 8) and a two-byte varint, 3 bytes in all. A negative INT32 is
     * sign-extended to a ten-byte varint, 11 bytes in all. SINT32 zigzag-encodes -1 as 1, which
     * gives 2.
     */
    public static int computeField(WireFormat.FieldType type, int fieldNumber, Object value) {
        switch (type) {
            case DOUBLE: return CodedOutputStream.computeDoubleSize(fieldNumber, (Double) value);
            case FLOAT: return CodedOutputStream.computeFloatSize(fieldNumber, (Float) value);
            case INT64: return CodedOutputStream.computeInt64Size(fieldNumber, (Long) value);
            case UINT64: return CodedOutputStream.computeUInt64Size(fieldNumber, (Long) value);
            case INT32: return CodedOutputStream.computeInt32Size(fieldNumber, (Integer) value);
            case FIXED64: return CodedOutputStream.computeFixed64Size(fieldNumber, (Long) value);
            case FIXED32: return CodedOutputStream.computeFixed32Size(fieldNumber, (Integer) value);
            case BOOL: return CodedOutputStream.computeBoolSize(fieldNumber, (Boolean) value);
            case STRING:
                return value instanceof ByteString
                        ? CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) value)
                        : CodedOutputStream.computeStringSize(fieldNumber, (String) value);
            case GROUP: return CodedOutputStream.computeGroupSize(fieldNumber, (MessageLite) value);
            case MESSAGE: return CodedOutputStream.computeMessageSize(fieldNumber, (MessageLite) value);
            case BYTES:
                return value instanceof ByteString
                        ? CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) value)
                        : CodedOutputStream.computeByteArraySize(fieldNumber, (byte[]) value);
            case UINT32: return CodedOutputStream.computeUInt32Size(fieldNumber, (Integer) value);
            case ENUM: return CodedOutputStream.computeEnumSize(fieldNumber, enumNumber(value));
            case SFIXED32: return CodedOutputStream.computeSFixed32Size(fieldNumber, (Integer) value);
            case SFIXED64: return CodedOutputStream.computeSFixed64Size(fieldNumber, (Long) value);
            case SINT32: return CodedOutputStream.computeSInt32Size(fieldNumber, (Integer) value);
            case SINT64: return CodedOutputStream.computeSInt64Size(fieldNumber, (Long) value);
            // Each current field type returns above, so this line is reached only by a field type
            // with no case here.
            default: throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }

    /** An enum field holds an enum constant or its number. */
    private static int enumNumber(Object value) {
        // A value that is neither an EnumLite nor an Integer throws ClassCastException.
        return value instanceof Internal.EnumLite ? ((Internal.EnumLite) value).getNumber() : (Integer) value;
    }
}
