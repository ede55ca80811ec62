/*
 * Channel that can suspend to receive a boolean flag by index.
 */
package unnamed

interface ValueChannel :
  ChannelBase {

  suspend fun receiveFlag(index: Int): Boolean
}
