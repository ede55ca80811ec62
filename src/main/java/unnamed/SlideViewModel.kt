package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

class SlideViewModel : ViewModelBase() {

    /**
     * Frees the player and cache when the ViewModel is destroyed.
     */
    override fun onCleared() {
        this.release()
    }

    companion object {
        // Videos are cached under the external cache dir when one exists, else under the internal one.
        fun getVideoCacheDir(context: Context, username: String?): File {
            // Example: cache dir /c with username u1 gives /c/temp/videos/u1, and a null username
            // gives /c/temp/videos.
            return File(
                StringBuilder().append(
                    (context.externalCacheDir ?: context.cacheDir).absolutePath
                ).append("/temp/videos").append(
                    if (username == null) {
                        ""
                    } else {
                        "/$username"
                    }
                )
                    .toString()
            )
        }
    }

    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var currentUrl: String? = null
    private var cache: Loader2? = null
    private val urlLiveData = MutableLiveData<String>()

    fun play(playerView: PlayerView, url: String, username: String?) {
        // One player is reused across calls and is created only on the first play or after
        // release.
        if (player == null) {
            player = Preconditions2.createPlayer(playerView.context)
        }
        val context = playerView.context
        playerView.setShowBuffering(1)
        val d = player ?: throw NullPointerException()
        d.setRepeatMode(1)
        // For the same URL, preparation is skipped so playback continues, and only the view is
        // swapped below.
        if (currentUrl != url) {
            val cacheDir = getVideoCacheDir(context, username)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // The cache is created once and kept until release, so a later username with a
            // different directory still uses the first one.
            if (cache == null) {
                cache = Loader2(
                    cacheDir,
                    ThreadTask((1024 * 1024 * 150).toLong()),
                    DatabaseProvider(context)
                )
            }
            val dataSourceFactory = CacheDataSourceFactory(
                cache!!,
                DataSourceFactory(
                    playerView.context,
                    Util.userAgent(playerView.context, "com.example.mediaviewer")
                )
            )
            val extractorsFactory = ExtractorFactory()
            val sourceOptions = SourceOptions()
            val videoUri = Uri.parse(url)
            // 1048576 is 1024 * 1024.
            val source1 = ProgressiveMediaSource(videoUri, dataSourceFactory, extractorsFactory, sourceOptions, null, 1048576, null)
            player?.prepare(source1, true, true)
            player?.setPlayWhenReady(true)
        }
        val d3 = player
        val previousView = this.playerView
        // The new view gets the player before the old view drops it.
        if (previousView != playerView) {
            playerView.setPlayer(d3)
            if (previousView != null) {
                previousView.setPlayer(null)
            }
        }
        // Recorded after preparation, so the same URL on the next call skips the block above.
        currentUrl = url
        this.playerView = playerView
    }

    fun updateUrl(url: String) {
        // Publishes when nothing is playing yet or the URL differs; the current URL is not
        // republished.
        if (this.currentUrl == null) {
            urlLiveData.publish(url)
        } else if (this.currentUrl != url) {
            urlLiveData.publish(url)
        }
    }

    fun getCurrentUrl(): String? = currentUrl

    fun getUrlLiveData(): LiveData<String> = urlLiveData

    fun getPlayer(): ExoPlayer? = player

    /**
     * Does nothing when no player exists, so a second call has no effect.
     */
    fun release() {
        if (player != null) {
            player?.stop(false)
            // Clearing currentUrl makes the next play prepare the source again.
            currentUrl = null
            playerView = null
            if (cache != null) {
                cache!!.release()
            }
            player?.release()
            player = null
            cache = null
            AppLog.flush()
        }
    }
}
