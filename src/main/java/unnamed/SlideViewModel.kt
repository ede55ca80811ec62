/*
 * Owns one ExoPlayer that loops a video URL through a disk cache and moves between PlayerViews.
 * play creates the player and the cache lazily and rebuilds the media source only when the URL
 * changes, then attaches the player to the given view. release frees the player and the cache and
 * resets the URL so the next play starts over; it also runs when the view model is cleared.
 * updateUrl publishes a URL event only when it differs from the current one.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

class SlideViewModel : ViewModelBase() {

    override fun onCleared() {
        this.release()
    }

    /**
     * The slides' downloaded videos, saved by SlideVideoFragment as <cache dir>/<file name>.mp4.
     */
    object MediaFiles {
        /**
         * A name always maps to the same file, e.g. clip gives <cacheDir>/clip.mp4.
         */
        fun resolveFile(context: Context, fileName: String): File = File(context.cacheDir, "$fileName.mp4")
    }

    companion object {
        @JvmField
        val mediaFiles = MediaFiles

        // Videos are cached under the external cache dir when one exists, else under the internal one.
        fun getVideoCacheDir(context: Context, username: String?): File {
            // A null username gives <cache>/temp/videos; a name such as u1 gives
            // <cache>/temp/videos/u1, one folder per user.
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

    /**
     * Player and cache are created by play and nulled together by release.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * URL whose media source is currently prepared; play compares against it to avoid rebuilding.
     */
    private var currentUrl: String? = null
    private var cache: SimpleCache? = null
    private val urlLiveData = EventLiveData<String>()

    fun play(playerView: PlayerView, url: String, username: String?) {
        if (player == null) {
            player = ExoPlayer.Builder(playerView.context).build()
        }
        val context = playerView.context
        // 1 is PlayerView.SHOW_BUFFERING_WHEN_PLAYING, and repeat mode 1 below is REPEAT_MODE_ONE,
        // which loops the current video.
        playerView.setShowBuffering(1)
        val d = player ?: throw NullPointerException()
        d.setRepeatMode(1)
        // Repeating the current URL skips building a source and only rebinds the view below.
        if (currentUrl != url) {
            val cacheDir = getVideoCacheDir(context, username)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Built only once, so the directory chosen from the first play's username stays in use
            // until release; least recently used data is evicted above 150 MiB.
            if (cache == null) {
                cache = SimpleCache(
                    cacheDir,
                    LeastRecentlyUsedCacheEvictor((1024 * 1024 * 150).toLong()),
                    StandaloneDatabaseProvider(context)
                )
            }
            // Reads are served from the cache first and fall back to the default upstream data
            // source.
            val dataSourceFactory = CacheDataSource.Factory().setCache(
                cache!!).setUpstreamDataSourceFactory(
                DefaultDataSourceFactory(
                    playerView.context,
                    Util.getUserAgent(playerView.context, "com.example.mediaviewer")
                )
            )
            val extractorsFactory = DefaultExtractorsFactory()
            val sourceOptions = DefaultLoadErrorHandlingPolicy()
            val videoUri = Uri.parse(url)
            // The continue-loading check runs every 1048576 bytes (1 MiB).
            val source1 = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(sourceOptions).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(videoUri))
            // Reset position and state are both true, so the new URL starts from its beginning.
            player?.prepare(source1, true, true)
            player?.setPlayWhenReady(true)
        }
        val d3 = player
        val previousView = this.playerView
        // The player is attached to the new view before being detached from the old one, so only
        // one view ends up holding it.
        if (previousView != playerView) {
            playerView.setPlayer(d3)
            if (previousView != null) {
                previousView.setPlayer(null)
            }
        }
        currentUrl = url
        this.playerView = playerView
    }

    fun updateUrl(url: String) {
        // Publishes when nothing is playing yet or the URL differs; the current URL is ignored.
        if (this.currentUrl == null) {
            urlLiveData.publish(url)
        } else if (this.currentUrl != url) {
            urlLiveData.publish(url)
        }
    }

    fun getCurrentUrl(): String? = currentUrl

    fun getUrlLiveData(): LiveData<String> = urlLiveData

    fun getPlayer(): ExoPlayer? = player

    fun release() {
        // Nothing happens without a player, so a second call does nothing.
        if (player != null) {
            player?.stop()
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
