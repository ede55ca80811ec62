package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.io.ByteChannel
import kotlinx.coroutines.io.ReaderScope
import kotlinx.coroutines.io.WriterScope

/**
 * Calls to CoroutineScope members are forwarded to delegate; this class adds only channel.
 */
class ChannelCoroutineDelegate(private val delegate: CoroutineScope, override val channel: ByteChannel) : ReaderScope, WriterScope,
	CoroutineScope by delegate
