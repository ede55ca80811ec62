package unnamed

/**
 * Calls to zu9 members are forwarded to delegate; this class adds only channel.
 */
internal class ChannelCoroutineDelegate(private val delegate: zu9, val channel: vz9) : r0a, u0a,
	zu9 by delegate
