/*
 * Turns lists, messages, groups and one boolean-keyed map entry into calls on the wrapped stream,
 * with one method per element kind. The constructor stores this writer in the stream's a field,
 * and writeGroup hands that field to the schema, so nested content flows back through this writer.
 * Most list methods share one shape. When packed is set, they call f with the field number and 2,
 * add up a byte count per element, pass the sum to e, and then write each element. When it is not,
 * they write each element with its own field number.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.List;

/*
 * Writes protobuf fields to a CodedOutputStream.
 */

public final class ProtoWriter implements SortOrderHolder {
    public final com.google.protobuf.CodedOutputStream output;

    public ProtoWriter(final com.google.protobuf.CodedOutputStream output) {
        ProtoUtil.checkNotNull(output, "output");
        this.output = output;
        // Links the stream back to this writer; writeGroup relies on it, and a later ProtoWriter
        // built on the same stream would replace the link.
        output.a = this;
    }

    @Override
    public SortOrderHolder.SortOrder getFieldOrder() {
        return SortOrderHolder.SortOrder.ASCENDING;
    }

    @Override
    public void writeMessage(final int fieldNumber, final Object value, final Schema sourceSchema) throws IOException {
        // The value is cast to Message, so a value of any other type throws ClassCastException.
        output.a(fieldNumber, (Message) value, sourceSchema);
    }

    @Override
    public void writeInt32List(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        // The packed branch needs the total before any element is written: the first loop only
        // sums f of each value, and the second writes the values, so both loops must treat the
        // elements alike.
        if (packed) {
            // This runs even for an empty list and is followed by e(0); the unpacked branch writes
            // nothing for an empty list.
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                dataSize += com.google.protobuf.CodedOutputStream.f(values.get(i).intValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.b(values.get(i).intValue());
            }
        }
        else {
            // Each value carries its own field number here, so there is one c call per element.
            for (i = 0; i < values.size(); ++i) {
                output.c(fieldNumber, values.get(i).intValue());
            }
        }
    }

    public void writeFixed32List(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                // The unboxed value is discarded and each element adds a flat 4 bytes, so three
                // values give 12. Unboxing still throws NullPointerException on a null element,
                // after f has already been called.
                values.get(i).intValue();
                dataSize += 4;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).intValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.b(fieldNumber, values.get(i).intValue());
            }
        }
    }
    
    public void writeFixed64List(final int fieldNumber, final List<Long> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).longValue();
                // A flat 8 bytes per element whatever the magnitude; two values give 16.
                dataSize += 8;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).longValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.a(fieldNumber, values.get(i).longValue());
            }
        }
    }
    
    public void writeFloatList(final int fieldNumber, final List<Float> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).floatValue();
                // Each float counts 4 bytes, the same as the fixed 32-bit lists.
                dataSize += 4;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).floatValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.a(fieldNumber, values.get(i).floatValue());
            }
        }
    }

    /**
     * Makes the same calls as writeInt32List: f for sizing, b in the packed write loop, and c with
     * the field number when unpacked.
     */
    @Override
    public void writeUInt32List(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                dataSize += CodedOutputStream.f(values.get(i).intValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.b(values.get(i).intValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.c(fieldNumber, values.get(i).intValue());
            }
        }
    }

    @Override
    public void writeSInt64List(final int fieldNumber, final List<Long> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                // Each value passes through h before sizing with g, matching the h applied before
                // e in the write loops; changing one loop without the other would make the total
                // disagree with the elements written.
                dataSize += com.google.protobuf.CodedOutputStream.g(CodedOutputStream.h(values.get(i).longValue()));
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.e(CodedOutputStream.h(values.get(i).longValue()));
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.e(fieldNumber, CodedOutputStream.h(values.get(i).longValue()));
            }
        }
    }
    
    /**
     * Makes the same calls as writeFixed32List: a for each packed int, and b with the field number
     * otherwise.
     */
    public void writeSFixed32List(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).intValue();
                dataSize += 4;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).intValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.b(fieldNumber, values.get(i).intValue());
            }
        }
    }
    
    /**
     * Makes the same calls as writeFixed64List, with a flat 8 bytes per element.
     */
    public void writeSFixed64List(final int fieldNumber, final List<Long> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).longValue();
                dataSize += 8;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).longValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.a(fieldNumber, values.get(i).longValue());
            }
        }
    }
    
    public void writeSInt32List(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                // Sizing calls i on the raw value, while the write loops hand l of the value to e
                // or g; the sizing and write loops form a pair, so edit them together.
                dataSize += CodedOutputStream.i(values.get(i).intValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.e(CodedOutputStream.l(values.get(i).intValue()));
            }
        }   
        else {
            for (i = 0; i < values.size(); ++i) {
                output.g(fieldNumber, CodedOutputStream.l(values.get(i).intValue()));
            }
        }
    }

    /**
     * Makes the same calls as writeUInt64List: g for sizing, e in the packed write loop, and e
     * with the field number when unpacked.
     */
    public void writeInt64List(final int fieldNumber, final List<Long> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                dataSize += CodedOutputStream.g(values.get(i).longValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.e(values.get(i).longValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.e(fieldNumber, values.get(i).longValue());
            }
        }
    }

    @Override
    public void writeEnumList(final int fieldNumber, final List<Integer> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                // Sized with k and written raw through e, without the l step that writeSInt32List
                // applies; unpacked elements go through g with the field number.
                dataSize += CodedOutputStream.k(values.get(i).intValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.e(values.get(i).intValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.g(fieldNumber, values.get(i).intValue());
            }
        }
    }

    public void writeUInt64List(final int fieldNumber, final List<Long> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                dataSize += CodedOutputStream.g(values.get(i).longValue());
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.e(values.get(i).longValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.e(fieldNumber, values.get(i).longValue());
            }
        }
    }

    @Override
    public void writeGroup(final int fieldNumber, final Object value, final Schema sourceSchema) throws IOException {
        final CodedOutputStream output = this.output;
        final Message message = (Message) value;
        // The group is bracketed by an f call with 3 before the nested fields and one with 4
        // after, both under the same field number, so the three calls must stay in this order.
        output.f(fieldNumber, 3);
        // output.a is this writer, set in the constructor, so the schema writes the group's own
        // fields back through these methods.
        sourceSchema.writeTo(message, output.a);
        output.f(fieldNumber, 4);
    }

    public void writeDoubleList(final int fieldNumber, final List<Double> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).doubleValue();
                dataSize += 8;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                output.a(values.get(i).doubleValue());
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.a(fieldNumber, values.get(i).doubleValue());
            }
        }
    }

    public final void writeMessageOrBytes(final int fieldNumber, final Object tag) throws IOException {
        // ByteString values go to b with the field number; anything else is cast to Message, so
        // any other type throws ClassCastException.
        if (tag instanceof ByteString) {
            output.b(fieldNumber, (ByteString) tag);
        }
        else {
            output.a(fieldNumber, (Message) tag);
        }
    }

    public void writeBoolList(final int fieldNumber, final List<Boolean> values, final boolean packed) throws IOException {
        int i;
        if (packed) {
            output.f(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < values.size(); ++i) {
                values.get(i).booleanValue();
                // One byte per element, so a list of five booleans gives a size of 5.
                dataSize += 1;
            }
            output.e(dataSize);
            for (i = 0; i < values.size(); ++i) {
                // true is written as byte 1 and false as byte 0.
                output.a((byte)(values.get(i).booleanValue() ? 1 : 0));
            }
        }
        else {
            for (i = 0; i < values.size(); ++i) {
                output.a(fieldNumber, values.get(i).booleanValue());
            }
        }
    }
      
    public void writeStringList(final int fieldNumber, final List<String> values) throws IOException {
        // A ListWithItems is read through getItemAt, so entries held as ByteString are written as
        // bytes without becoming Strings; any item that is not a String is cast to ByteString.
        if (values instanceof ListWithItems) {
            final ListWithItems listWithItems = (ListWithItems)values;
            for (int i = 0; i < values.size(); ++i) {
                final Object item = listWithItems.getItemAt(i);
                if (item instanceof String) {
                    this.output.a(fieldNumber, (String)item);
                }
                else {
                    this.output.a(fieldNumber, (ByteString)item);
                }
            }
        }
        else {
            // A plain list is read with get, so every element is handled as a String.
            for (int i = 0; i < values.size(); ++i) {
                this.output.a(fieldNumber, values.get(i));
            }
        }
    }

    @Override
    public void writeBytesList(final int fieldNumber, final List<ByteString> values) throws IOException {
        // There is no packed form; each ByteString is written on its own with the field number,
        // and an empty list writes nothing.
        for (int i = 0; i < values.size(); ++i) {
            output.a(fieldNumber, values.get(i));
        }
    }

    public void writeMessageList(final int fieldNumber, final List<?> values, final Schema sourceSchema) throws IOException {
        for (int i = 0; i < values.size(); ++i) {
            final Object value = values.get(i);
            // An element of another type throws ClassCastException after the earlier elements have
            // been written.
            output.a(fieldNumber, (Message)value, sourceSchema);
        }
    }

    public void writeGroupList(final int fieldNumber, final List<?> values, final Schema sourceSchema) throws IOException {
        for (int i = 0; i < values.size(); ++i) {
            // Each element gets its own pair of bracketing f calls through writeGroup.
            this.writeGroup(fieldNumber, values.get(i), sourceSchema);
        }
    }

    public final <V> void writeMap(final int fieldNumber, final boolean defaultKey, final V defaultValue, final MapEncoder.Metadata<Boolean, V> metadata) throws IOException {
        // Writes a single map entry: f with 2, then the entry size passed to e, then the key as
        // field 1 and the value as field 2 through MapEncoder.writeTo.
        output.f(fieldNumber, 2);
        // The size and the body are computed from the same metadata, key and value, so both use
        // the same FieldType for each field.
        output.e(MapEncoder.computeSize(metadata, Boolean.valueOf(defaultKey), defaultValue));
        MapEncoder.writeTo(output, metadata, Boolean.valueOf(defaultKey), defaultValue);
    }
}
