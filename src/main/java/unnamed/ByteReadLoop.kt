/*
 * Pumps an InputStream into the sink's channel through one pooled ByteBuffer until end of stream;
 * a failure closes the channel with its cause.
 */
package unnamed

import kotlinx.io.pool.ObjectPool
import java.io.InputStream
import java.nio.ByteBuffer

suspend fun byteReadLoop(
        sink: ChannelCoroutineDelegate, stream: InputStream,
        pool: ObjectPool<ByteBuffer>
) {
    val array = pool.borrow()

    try {
        while (true) {

            array.clear()
            val read = stream.read(
                    array.array(),
                    array.arrayOffset() + array.position(),
                    array.remaining()
            )

            if (read < 0) break

            if (read == 0) continue

            array.position(array.position() + read)
            // Flip sets the limit to the bytes just read, so writeFully sends only those.
            array.flip()
            sink.channel.writeFully(array)

        }
    } catch (cause: Throwable) {
        sink.channel.close(cause)
    } finally {
        pool.recycle(array)
        stream.close()
    }
}
