package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes a FlatBuffers buffer from the back to the front, as MyObjectBox and ModelBuilder lay out
 * the store model. bb holds the bytes, space is the free room left at its front, so offset() is
 * the number of bytes written so far.
 */
public class BufferBuilder {
    public ByteBuffer bb;
    public int space;
    public int minalign = 1;
    public int[] vtable;
    public int vtableInUse;
    public boolean nested;
    public boolean finished;
    public int objectStart;
    public int vectorNumElems;
    public boolean forceDefaults;

    public BufferBuilder(int initialSize) {
        bb = ByteBuffer.allocate(Math.max(initialSize, 1)).order(ByteOrder.LITTLE_ENDIAN);
        space = bb.capacity();
    }

    public int offset() {
        return bb.capacity() - space;
    }

    public void pad(int byteSize) {
        for (int i = 0; i < byteSize; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    /**
     * Makes room for size bytes after additionalBytes more, aligned to size, doubling the buffer
     * (and keeping what was written at its back) when the room runs out.
     */
    public void prep(int size, int additionalBytes) {
        if (size > minalign) {
            minalign = size;
        }
        int alignSize = (~(bb.capacity() - space + additionalBytes) + 1) & (size - 1);
        while (space < alignSize + size + additionalBytes) {
            int oldCapacity = bb.capacity();
            ByteBuffer grown = ByteBuffer.allocate(oldCapacity * 2).order(ByteOrder.LITTLE_ENDIAN);
            grown.position(oldCapacity);
            bb.position(0);
            grown.put(bb);
            bb = grown;
            space += oldCapacity;
        }
        pad(alignSize);
    }

    public void putByte(byte x) {
        bb.put(space -= 1, x);
    }

    public void putShort(short x) {
        bb.putShort(space -= 2, x);
    }

    public void putInt(int x) {
        bb.putInt(space -= 4, x);
    }

    public void putLong(long x) {
        bb.putLong(space -= 8, x);
    }

    /** Writes off as an offset relative to where it is stored; room must already be prepared. */
    public void putOffset(int off) {
        putInt(offset() - off + 4);
    }

    public void addByte(byte x) {
        prep(1, 0);
        putByte(x);
    }

    public void addShort(short x) {
        prep(2, 0);
        putShort(x);
    }

    public void addInt(int x) {
        prep(4, 0);
        putInt(x);
    }

    public void addOffset(int off) {
        prep(4, 0);
        if (off > offset()) {
            throw new IllegalArgumentException("FlatBuffers: offset points past the written data");
        }
        putOffset(off);
    }

    public void startVector(int elemSize, int numElems, int alignment) {
        if (nested) {
            throw new IllegalStateException("FlatBuffers: a vector cannot start inside a table or vector");
        }
        vectorNumElems = numElems;
        prep(4, elemSize * numElems);
        prep(alignment, elemSize * numElems);
        nested = true;
    }

    public int endVector() {
        if (!nested) {
            throw new IllegalStateException("FlatBuffers: endVector called without startVector");
        }
        nested = false;
        putInt(vectorNumElems);
        return offset();
    }

    public int createString(String s) {
        byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
        addByte((byte) 0);
        startVector(1, utf8.length, 1);
        space -= utf8.length;
        bb.position(space);
        bb.put(utf8);
        return endVector();
    }

    public void startTable(int numFields) {
        if (nested) {
            throw new IllegalStateException("FlatBuffers: a table cannot start inside a table or vector");
        }
        if (vtable == null || vtable.length < numFields) {
            vtable = new int[numFields];
        }
        java.util.Arrays.fill(vtable, 0);
        vtableInUse = numFields;
        nested = true;
        objectStart = offset();
    }

    public void slot(int field) {
        vtable[field] = offset();
    }

    public void addShort(int field, short x, int d) {
        if (forceDefaults || x != d) {
            addShort(x);
            slot(field);
        }
    }

    public void addInt(int field, int x, int d) {
        if (forceDefaults || x != d) {
            addInt(x);
            slot(field);
        }
    }

    public void addOffset(int field, int x, int d) {
        if (forceDefaults || x != d) {
            addOffset(x);
            slot(field);
        }
    }

    /** A struct is written in place just before this call, so x must be the current offset. */
    public void addStruct(int field, int x, int d) {
        if (x != d) {
            if (x != offset()) {
                throw new IllegalStateException("FlatBuffers: struct must be serialized inline");
            }
            slot(field);
        }
    }

    /**
     * Closes the table: writes its vtable (field offsets from the table start, trailing empty
     * fields left out) in front of it and points the table at it. Returns the table's offset.
     */
    public int endTable() {
        if (!nested) {
            throw new IllegalStateException("FlatBuffers: endTable called without startTable");
        }
        addInt(0);
        int tableOffset = offset();
        int i = vtableInUse - 1;
        while (i >= 0 && vtable[i] == 0) {
            i--;
        }
        int trimmedSize = i + 1;
        for (; i >= 0; i--) {
            addShort((short) (vtable[i] != 0 ? tableOffset - vtable[i] : 0));
        }
        addShort((short) (tableOffset - objectStart));
        addShort((short) ((trimmedSize + 2) * 2));
        bb.putInt(bb.capacity() - tableOffset, offset() - tableOffset);
        nested = false;
        return tableOffset;
    }
}
