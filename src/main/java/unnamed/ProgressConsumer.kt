package unnamed

import com.evrovan.erudirereader.audioplayer.AudioPlayerController
import io.reactivex.functions.Consumer

/**
 * On each tick of the player strip's interval, refreshes its position, duration and progress from
 * the service, when the service is bound.
 */
class ProgressConsumer(private val controller: AudioPlayerController) : Consumer<Long> {
    override fun accept(tick: Long) {
        controller.audioService()?.let { controller.updateSeekInfo(it) }
    }
}
