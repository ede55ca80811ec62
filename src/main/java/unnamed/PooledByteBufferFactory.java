/*
 * Creates pooled byte buffers and output streams backed by a MemoryChunkPool. Input is copied from
 * streams with PooledByteStreams or written from arrays. The stream-reading methods share
 * readInto. The two factory methods at the end return open streams for the caller to fill.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.memory.MemoryChunkPool;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;

public class PooledByteBufferFactory implements ImageSizeSpec
{

	public final MemoryChunkPool pool;
	public final PooledByteStreams decoder;

	public PooledByteBufferFactory(MemoryChunkPool pool, PooledByteStreams decoder) {
		this.pool = pool;
		this.decoder = decoder;
	}

	/**
	 * The output stream is closed in the finally block whether the copy succeeds or throws.
	 */
	public PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException {
		MemoryPooledByteBufferOutputStream outputStream =
			new MemoryPooledByteBufferOutputStream(this.pool);
		try {
			return this.readInto(inputStream, outputStream);
		} finally {
			outputStream.close();
		}
	}

	public PooledByteBuffer fromBytes(byte[] bytes) {
		// Sized to the array length so the whole array fits in the initial allocation.
		MemoryPooledByteBufferOutputStream outputStream = new MemoryPooledByteBufferOutputStream(this.pool, bytes.length);
		try
		{
			outputStream.write(bytes, 0, bytes.length);
			MemoryPooledByteBuffer buffer = outputStream.toByteBuffer();
			return buffer;
		}
		catch (IOException e)
		{
			AppUtils.wrapRuntime(e);
			// If wrapRuntime returns normally, throw null raises a NullPointerException, so no
			// path leaves the method without a result or an exception.
			throw null;
		}
		finally
		{
			outputStream.close();
		}
	}

	/**
	 * The length is only the initial capacity. readInto still copies until the stream ends.
	 */
	public PooledByteBuffer newSizedByteBuffer(InputStream inputStream, int length) throws IOException {
		MemoryPooledByteBufferOutputStream outputStream =
			new MemoryPooledByteBufferOutputStream(this.pool, length);
		try {
			return this.readInto(inputStream, outputStream);
		} finally {
			outputStream.close();
		}
	}


	/**
	 * Copies the whole input into the stream, then takes the buffer from it. Closing the stream is
	 * left to the caller.
	 */
	public MemoryPooledByteBuffer readInto(InputStream inputStream, MemoryPooledByteBufferOutputStream outputStream) throws IOException
	{
		this.decoder.copy(inputStream, outputStream);
		MemoryPooledByteBuffer buffer = outputStream.toByteBuffer();
		return buffer;
	}

	/**
	 * The stream is returned open and is not closed here. The caller owns it.
	 */
	public PooledByteBufferOutputStream newOutputStream()
	{
		MemoryPooledByteBufferOutputStream outputStream = new MemoryPooledByteBufferOutputStream(this.pool);
		return outputStream;
	}

	public PooledByteBufferOutputStream newSizedOutputStream(int initialCapacity)
	{
		MemoryPooledByteBufferOutputStream outputStream = new MemoryPooledByteBufferOutputStream(this.pool, initialCapacity);
		return outputStream;
	}
}
