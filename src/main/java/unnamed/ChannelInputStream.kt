/*
 * Presents a ByteReadChannel as a blocking InputStream by handing every read to a
 * ChannelInputAdapter, whose loop fills the given buffer with readAvailable. Reads and close share
 * the stream's lock, and close cancels the channel before closing the adapter.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.io.ByteReadChannel

@Suppress("DEPRECATION")
class ChannelInputStream(job: Job, val channel: ByteReadChannel) : InputStream() {
    val adapter: ChannelInputAdapter

    override fun available(): Int {
        return channel.availableForRead
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        super.close()
        channel.cancel(null)
        adapter.close()
    }

    @Synchronized
    override fun read(): Int {
        val b = readBuffer ?: ByteArray(1).also { readBuffer = it }
        return when (val rc = adapter.read(b, 0, 1)) {
            -1 -> -1
            // Masking maps the signed byte into 0..255, so a byte of -1 reads as 255 and is not
            // taken for end of stream.
            1 -> b[0].toInt() and 0x00FF
            else -> error("rc should be 1 or -1 but got $rc")
        }
    }

    var readBuffer: ByteArray? = null

    @Synchronized
    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        return adapter.read(b!!, off, len)
    }

    init {
        adapter = ChannelInputAdapter(this, job, job)
    }
}
