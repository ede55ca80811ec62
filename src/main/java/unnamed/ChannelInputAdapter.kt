package unnamed

import kotlinx.coroutines.Job

@Suppress("DEPRECATION")
class ChannelInputAdapter(private val stream: ChannelInputStream, job: Job, inputAdapterJob: Job?) :
    BlockingAdapter(inputAdapterJob) {
    override suspend fun loop() {
        var rc = 0
        while (true) {
            // 0 before the first buffer arrives, otherwise the previous read count.
            result = rc
            // hands the last result to the blocked reader and waits for its next buffer
            val bb = suspendForBuffer() as ByteArray
            rc = stream.channel.readAvailable(bb, offset, length)

            // -1 is passed to the waiting reader as end of stream and ends the loop.
            if (rc == -1) {
                result = rc
                return
            }
        }
    }
}
