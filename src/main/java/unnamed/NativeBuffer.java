package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer of bytes that can be read, written, copied and closed.
 */
public interface NativeBuffer
{

	/** Returns a ByteBuffer view of this buffer. */
	ByteBuffer asByteBuffer();

	/**
	 * A long, while size() and every index are int, so bytes past Integer.MAX_VALUE cannot be
	 * addressed.
	 */
	long capacity();

	/** The number of bytes in this buffer. */
	int size();

	/** Returns the byte at index. */
	byte byteAt(int index);

	/**
	 * Reads bytes from srcIndex of this buffer into dst[dstIndex].
	 *
	 * @return The number of bytes read.
	 */
	int readBytes(int srcIndex, byte[] dst, int dstIndex, int length);

	/**
	 * Copies bytes from srcIndex of this buffer into dst starting at dstOffset.
	 */
	void copyTo(int srcIndex, NativeBuffer dst, int dstOffset, int length);

	/**
	 * Writes bytes from src[srcIndex] into this buffer at dstIndex.
	 *
	 * @return The number of bytes written.
	 */
	int writeBytes(int dstIndex, byte[] src, int srcIndex, int length);

	/**
	 * Returns the native address of this buffer.
	 *
	 * @throws UnsupportedOperationException If this buffer has no native address
	 */
	long nativeAddress() throws UnsupportedOperationException;

	/**
	 * Frees the resources held by this object.
	 */
	void close();

	/** Returns true if this object has been closed. */
	boolean isClosed();
}
