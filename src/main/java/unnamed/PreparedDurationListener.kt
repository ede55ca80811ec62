/*
 * Completes a task with the player's duration once prepared; later calls leave that result
 * unchanged.
 */
package unnamed

import android.media.MediaPlayer
import com.google.android.gms.tasks.TaskCompletionSource

class PreparedDurationListener(
    private val source: TaskCompletionSource<Int?>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(it: MediaPlayer) {
        source.trySetResult(it.duration)
    }
}
