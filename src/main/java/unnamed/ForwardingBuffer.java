/*
 * Holds one ReadableBuffer given at construction and forwards each read to it unchanged: the
 * readable byte count, single unsigned bytes, reads into an array and sub-buffer reads. toString
 * names the wrapped buffer.
 */
package unnamed;

import com.google.common.base.MoreObjects.ToStringHelper;

/**
 * A {@link ReadableBuffer} which forwards calls to another buffer.
 * Subclasses can override methods selectively to change the behavior.
 */
public abstract class ForwardingBuffer implements ReadableBuffer {

    public final ReadableBuffer delegate;

    public ForwardingBuffer(ReadableBuffer buffer) {
        // The buffer goes through Preconditions.checkNotNull with the label buf before it is
        // stored.
        Preconditions.checkNotNull((Object) buffer, (Object) "buf");
        delegate = buffer;
    }

    @Override
    public int readableBytes() {
        return delegate.readableBytes();
    }

    @Override
    public void readBytes(byte[] dest, int destOffset, int length) {
        delegate.readBytes(dest, destOffset, length);
    }

    @Override
    public int readUnsignedByte() {
        return delegate.readUnsignedByte();
    }

    @Override
    public ReadableBuffer readBytes(int length) {
        // The returned buffer is the delegate's own result and is not wrapped, so a subclass's
        // overrides do not apply to it.
        return delegate.readBytes(length);
    }

    @Override
    public String toString() {
        ToStringHelper helper = Preconditions.toStringHelper(this);
        helper.add("delegate", delegate);
        return helper.toString();
    }
}
