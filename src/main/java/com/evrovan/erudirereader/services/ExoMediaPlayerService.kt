package com.evrovan.erudirereader.services

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationManagerCompat as NotificationHelper
import androidx.media.app.NotificationCompat.MediaStyle as NotificationStyle

import com.bumptech.glide.Glide
import com.evrovan.erudirereader.R
import com.google.android.exoplayer2.ExoPlayer as MediaPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache as MediaCache
import com.google.android.exoplayer2.util.Util

import java.io.File

import unnamed.ArtworkTarget
import unnamed.AppUtils
import unnamed.ColorResolver

/**
 * A service that plays a single remote media item through a media session
 * and shows media transport controls (pause, resume, rewind, fast forward)
 * in a notification.
 */
class ExoMediaPlayerService : Service(), Player.Listener {

    companion object {

        /**
         * A flag that indicates whether the service is currently running or not.
         */
        @JvmField var running: Boolean = false

        /**
         * Stops playback and ends the service, as its cancel action does.
         */
        @JvmStatic
        fun callStop(service: ExoMediaPlayerService) {
            service.stop()
        }

    }

    /**
     * A flag that indicates whether the player is preparing a media item
     * to be played or not. While it is set, callbacks for [MediaSessionCompat]
     * properties are ignored.
     */
    private var preparing: Boolean = false

    /**
     * A flag that indicates whether the service is currently running in the
     * foreground with a visible notification or not.
     */
    private var foreground: Boolean = false

    /**
     * A content item's artwork image in Bitmap form, which is displayed with
     * user notification controls for their device's media notification panel.
     */
    internal var artBitmap: Bitmap? = null

    /**
     * A persisted media position value that is used to resume media from a previous
     * position (in milliseconds).
     */
    private var savedPosition: Long = 0

    /**
     * An open audio resource used to play media over the framework media
     * architecture.
     */
    private var player: MediaPlayer? = null

    /**
     * The binder handed to clients that bind to this service.
     */
    private val binder: IBinder = PlayerBinder()

    /**
     * Audio attributes applied to the [MediaPlayer], which also let the player
     * handle audio focus.
     */
    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder().setContentType(2).setFlags(0).setUsage(1).build()
    }

    override fun onBind(notificationBuilderIntent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        running = true
        // The session exists before any state or metadata is pushed, since every later setter
        // depends on it.
        session = MediaSessionCompat(applicationContext, "PlayerService").apply {
            setCallback(sessionCallback)
        }
        session.setPlaybackState(playbackState)
        session.setMetadata(metadata)
        controller = MediaControllerCompat(applicationContext, session)
        // Registered before prepare() so the first session state change already reaches the
        // controller callback.
        controller!!.registerCallback(controllerCallback)
        controller!!.transportControls.prepare()

        // Listen for notification click actions
        registerReceiver(actionReceiver, actionFilter)
    }

    override fun onDestroy() {
        running = false
        contentIntent = null
        listeners.clear()
        session.isActive = false
        foreground = false
        controller?.unregisterCallback(controllerCallback)
        controller = null
        // The receiver may already be unregistered, so the failure is ignored to let the rest of
        // the teardown run.
        try {
            unregisterReceiver(actionReceiver)
        } catch (ignored: Exception) {
        }
        mediaCache?.release()
        // The service is removed from the player's listeners before release so no state callback
        // arrives on the torn-down session.
        player?.apply {
            stop()
            removeListener(this@ExoMediaPlayerService)
        }
        player?.release()
        player = null
        session.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Maps player state changes (buffering, ready, ended) to the
     * playback state of the media session.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        // States 2, 3 and 4 are the player's buffering, ready and ended states; the ended state
        // stops the whole service.
        when (state) {
            2 -> setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
            3 -> {
                // The session becomes active only once media is ready for the first time, not when
                // preparing starts.
                if (!session.isActive) {
                    session.isActive = true
                }
                setPlaybackState(if (playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
            }
            4 -> stop()
        }
    }

    /**
     * A binder that lets clients observe and control the player.
     */
    inner class PlayerBinder : Binder() {

        @JvmField
        val service: ExoMediaPlayerService = this@ExoMediaPlayerService

        /** The service, for the callers that read it through a getter. */
        fun getService(): ExoMediaPlayerService = service

        fun play() {
            this@ExoMediaPlayerService.play()
        }

        fun pause() {
            this@ExoMediaPlayerService.pause()
        }

        fun rewind() {
            seekBy(-10 * 1000)
        }

        fun fastForward() {
            seekBy(10 * 1000)
        }

        /**
         * Ends playback: a message puts the session in its error state first; null only closes the
         * player.
         */
        fun error(message: String?) {
            if (message != null) {
                session.setPlaybackState(PlaybackStateCompat.Builder(playbackState)
                    .setState(PlaybackStateCompat.STATE_ERROR, 0, 1.0F)
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, message).build())
            }
            stop()
        }

        /**
         * Adds a callback that is used to update views
         * with the current playback state of the media service.
         */
        fun addListener(listener: ((Pair<String, MediaDescriptionCompat>) -> Unit)?) {
            // Null and already-registered listeners are ignored; a new listener is called once
            // right away with the current state's action and description.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
                val action = getActionForState(playbackState.state)
                val description = metadata.description
                listener.invoke(Pair(action, description))
            }
        }

        /**
         * Removes a callback.
         */
        fun removeListener(listener: ((Pair<String, MediaDescriptionCompat>) -> Unit)?) {
            listeners.remove(listener)
        }

        /**
         * Gets the [PlaybackStateCompat] state of the player.
         */
        fun getPlaybackState(): Int {
            return playbackState.state
        }

        /**
         * Checks whether the player is actively playing or not.
         */
        fun isPlaying(): Boolean {
            // Buffering counts as playing, so a stalled stream still reports true.
            return (playbackState.state == PlaybackStateCompat.STATE_PLAYING) ||
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
        }

        /**
         * Gets the current position of the player, in milliseconds.
         */
        fun getPosition(): Long {
            // Returns -1 when no player exists.
            return player?.currentPosition ?: -1L
        }

        /**
         * Determines if a specific media item url is being
         * played by the player or not.
         */
        fun isPlayingUrl(url: String): Boolean {
            return isPlaying() && (currentUrl == url)
        }

        /**
         * Gets the track duration of the player.
         */
        fun getDuration(): Long {
            // Returns -1 when no player exists.
            return player?.duration ?: -1L
        }

        /**
         * Seeks the player's playback point using the specified duration value.
         * Positive values seek ahead while negative values seek behind the
         * current media position.
         */
        fun seekSeconds(duration: Int) {
            this@ExoMediaPlayerService.run {
                // Seconds are converted to milliseconds, for example 15 becomes 15,000.
                seekBy(duration * 1000)
            }
        }

    }

    /**
     * Creates a pending intent that sends the cancel action to this service.
     */
    private val cancelIntent: PendingIntent by lazy {
        Intent(applicationContext, ExoMediaPlayerService::class.java).let { intent ->
            intent.action = "com.evrovan.erudirereader.ACTION_CANCEL"
            // All action intents share request code 1; they stay distinct because their actions
            // differ.
            PendingIntent.getService(applicationContext, 1, intent, 0)
        }
    }

    /**
     * Creates a pending intent that sends the fast forward action to this service.
     */
    private val fastForwardIntent: PendingIntent by lazy {
        Intent(applicationContext, ExoMediaPlayerService::class.java).let { intent ->
            intent.action = "com.evrovan.erudirereader.ACTION_FAST_FORWARD"
            PendingIntent.getService(applicationContext, 1, intent, 0)
        }
    }

    /**
     * Creates a pending intent that sends the rewind action to this service.
     */
    private val rewindIntent: PendingIntent by lazy {
        Intent(applicationContext, ExoMediaPlayerService::class.java).let { intent ->
            intent.action = "com.evrovan.erudirereader.ACTION_REWIND"
            PendingIntent.getService(applicationContext, 1, intent, 0)
        }
    }

    /**
     * Creates a pending intent that sends the pause action to this service.
     */
    private val pauseIntent: PendingIntent by lazy {
        Intent(applicationContext, ExoMediaPlayerService::class.java).let { intent ->
            intent.action = "com.evrovan.erudirereader.ACTION_PAUSE"
            PendingIntent.getService(applicationContext, 1, intent, 0)
        }
    }

    /**
     * Creates a pending intent that sends the play action to this service.
     */
    private val playIntent: PendingIntent by lazy {
        Intent(applicationContext, ExoMediaPlayerService::class.java).let { intent ->
            intent.action = "com.evrovan.erudirereader.ACTION_PLAY"
            PendingIntent.getService(applicationContext, 1, intent, 0)
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onSeekTo(pos: Long) {
            // The session reports an absolute position, so it is turned into an offset from the
            // current position, and the target is clamped to the track bounds.
            seekBy((pos - (player?.currentPosition ?: 0L)).toInt())
        }

        override fun onFastForward() {
            seekBy(10 * 1000) // Add 10 seconds
        }

        override fun onPause() {
            pause()
        }

        override fun onPlay() {
            play()
        }

        override fun onRewind() {
            seekBy(-10 * 1000) // Subtract 10 seconds
        }

        override fun onStop() {
            stop()
        }
    }

    private fun pause() {
        player?.apply {
            // Only acts when the player is actually playing in the ready state (3), so a pause
            // during buffering or preparing is ignored.
            if (isPlaying && (playbackState == 3)) {
                playWhenReady = false
                savedPosition = currentPosition
                setPlaybackState(PlaybackStateCompat.STATE_PAUSED)
            }
        }
    }

    private fun play() {
        player?.apply {
            // Resuming is allowed only in the ready state (3); in any other state the service is
            // stopped, which tears it down through stopSelf().
            if (!isPlaying && (playbackState == 3)) {
                // A position of 0 means there is nothing to restore, so playback simply continues
                // from where the player is.
                if (savedPosition > 0) {
                    seekTo(savedPosition)
                    savedPosition = 0
                }
                playWhenReady = true
                setPlaybackState(PlaybackStateCompat.STATE_PLAYING)
            } else {
                this@ExoMediaPlayerService.stop()
                if (playWhenReady) {
                    playWhenReady = true
                }
            }
        }
    }

    /**
     * Listens for [MediaSessionCompat.Callback] media action
     * calls and updates playback state and active notifications
     * accordingly.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            if (!preparing) {
                playbackState = state
                if ((state.state == PlaybackStateCompat.STATE_NONE) ||
                    (state.state == PlaybackStateCompat.STATE_STOPPED)
                ) {
                    // Stopped or empty states remove the notification with the same id used for
                    // the foreground notification.
                    notificationManager.cancel(3)
                } else {
                    showNotification()
                }
            }
        }

        override fun onMetadataChanged(newMetadata: MediaMetadataCompat) {
            if (!preparing) {
                metadata = newMetadata
                showNotification()
            }
        }

    }

    /**
     * Handles new intents that are sent to this service.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.action?.apply {
            when (this) {

                // Play media when it's ready
                "com.evrovan.erudirereader.ACTION_PREPARE" -> {

                    // Play and save the new media source path
                    val url = intent.getStringExtra("mediaUrl")
                    if (!url.isNullOrEmpty()) {

                        // Check state transition
                        val canContinue: Boolean = !TextUtils.isEmpty(currentUrl) &&
                            (
                                    (playbackState.state == PlaybackStateCompat.STATE_CONNECTING) ||
                                            (playbackState.state == PlaybackStateCompat.STATE_BUFFERING) ||
                                            (playbackState.state == PlaybackStateCompat.STATE_PAUSED) ||
                                            (playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                                    )
                        // Re-sending the same url while a session for it is alive only resumes
                        // playback and never rebuilds the player, cache or metadata.
                        if (canContinue && (url == currentUrl)) {
                            if (player?.isPlaying == true) {
                                return
                            } else {
                                player?.playWhenReady = true
                                return
                            }
                        }
                        // Set before any metadata or state is pushed to the session, so the
                        // controller callback ignores the intermediate values; it is cleared on
                        // both the success and the error path below.
                        preparing = true

                        // Read media info from intent
                        val ownerActivity = (intent.getSerializableExtra("com.evrovan.erudirereader.MEDIA_PLAYER_OWNER_ACTIVITY") as? Class<*>)
                        val ownerData = intent.getBundleExtra("com.evrovan.erudirereader.MEDIA_PLAYER_DATA")

                        // Setup audio resource
                        player?.release()
                        player = MediaPlayer.Builder(applicationContext).build()
                        // The new player is stopped first and then this service is registered for
                        // its state callbacks, at most once.
                        player!!.run {
                            stop()
                            addListener(this@ExoMediaPlayerService)
                        }
                        player!!.setAudioAttributes(audioAttributes, true)

                        // Enable playback on the media session using an activity
                        // requester for when the user interacts with the ongoing
                        // notification UI
                        if ((ownerActivity != null) && (ownerData != null)) {
                            PendingIntent.getActivity(applicationContext, 45, android.content.Intent(applicationContext, ownerActivity).apply {
                                flags = android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
                                putExtras(ownerData)
                            }, PendingIntent.FLAG_UPDATE_CURRENT).apply {
                                session.setSessionActivity(this)
                                session.setExtras(ownerData)
                                contentIntent = this
                            }
                        }

                        // Prepare media
                        currentUrl = url
                        val title = intent.getStringExtra("title")
                        val description = intent.getStringExtra("description")
                        val artLink = intent.getStringExtra("art")
                        artBitmap = intent.getParcelableExtra("artBitmap")
                        val duration = intent.getLongExtra("duration", -1L)
                        metadata = MediaMetadataCompat.Builder(metadata).run {

                            // Set media title
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)

                            // Set readable description and art
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description)
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artLink)
                            putString(MediaMetadataCompat.METADATA_KEY_ART_URI, artLink)

                            // Set duration of the media
                            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)

                            // Set icon uri
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                artLink
                            )

                            // Set main media uri reference
                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)

                            // Done
                            build()
                        }
                        session.setMetadata(metadata)

                        // Load remote media source
                        try {
                            // External cache storage is preferred; the internal cache directory is
                            // used when external storage is unavailable.
                            val cacheDir = "${(applicationContext.externalCacheDir
                                ?: applicationContext.cacheDir).absolutePath}/temp/audios"
                            File(cacheDir).apply {
                                if (!exists()) {
                                    mkdirs()
                                }
                            }

                            // Any cache from a previous item is released before a new one is
                            // opened on the same directory.
                            mediaCache?.release()
                            mediaCache = MediaCache(
                                File(cacheDir),
                                LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024), // 50 MB cache
                                StandaloneDatabaseProvider(applicationContext)
                            )
                            val mediaSource = ProgressiveMediaSource.Factory(
                                CacheDataSource.Factory().setCache(
                                    mediaCache!!).setUpstreamDataSourceFactory(
                                    DefaultDataSourceFactory(
                                        applicationContext,
                                        Util.getUserAgent(applicationContext, "com.evrovan.erudirereader")
                                    )
                                ),
                                DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(
                                DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(
                                1024 * 1024) // 1 MB buffer
                                .createMediaSource(MediaItem.fromUri(Uri.parse(url))
                            )

                            // Prepare for playback
                            player!!.apply {
                                playWhenReady = true
                                prepare(mediaSource, true, true)
                            }
                            setPlaybackState(PlaybackStateCompat.STATE_CONNECTING)

                            // Report notification action result
                            intent.getStringExtra("collection")
                            intent.getStringExtra("uid")
                            intent.getBooleanExtra("previewing", false)
                        } catch (e: Exception) {
                            // On any failure the session is moved to an error state with a
                            // message, then stopped, which also ends the service.
                            Toast.makeText(applicationContext, "Could not play media", Toast.LENGTH_SHORT).show()
                            PlaybackStateCompat.Builder(playbackState).apply {
                                setState(PlaybackStateCompat.STATE_ERROR, 0, 1.0F)
                                setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, "Could not load media")
                                session.setPlaybackState(build())
                            }
                            stop()
                        }
                        preparing = false
                    }
                }

                // Fast forward ten seconds
                "com.evrovan.erudirereader.ACTION_FAST_FORWARD" -> {
                    seekBy(10 * 1000) // +10 seconds
                }

                // Pause media if it's not already paused
                "com.evrovan.erudirereader.ACTION_PAUSE" -> {
                    pause()
                }

                // Stop playback and the service
                "com.evrovan.erudirereader.ACTION_CANCEL" -> {
                    stop()
                }

                // Rewind ten seconds
                "com.evrovan.erudirereader.ACTION_REWIND" -> {
                    seekBy(-10 * 1000) // -10 seconds
                }

                // Resume media if it's not already in a playing state
                "com.evrovan.erudirereader.ACTION_PLAY" -> {
                    play()
                }

            }
        }
    }

    private fun seekBy(milliseconds: Int) {
        player?.apply {
            if (playbackState == 3) {
                // Worked example: at 5,000 ms a rewind of -10,000 gives -5,000, which is clamped
                // to 0; at 95,000 ms of a 100,000 ms track a fast forward of +10,000 gives
                // 105,000, clamped to 100,000.
                var newValue = currentPosition + milliseconds
                val duration = player!!.duration
                if (newValue < 0) {
                    newValue = 0
                } else if (newValue > duration) {
                    newValue = duration
                }
                // The clamped target is also kept as the resume point, so a later play() after a
                // pause seeks back here before resuming.
                savedPosition = newValue
                seekTo(savedPosition)
            }
        }
    }

    /**
     * Clears playback state, removes foreground notifications, and destroys the service.
     */
    private fun stop() {
        // Order matters: playback is disabled and metadata cleared before the STOPPED state is
        // published, so listeners and the notification see empty data; the service then leaves the
        // foreground and ends itself.
        player?.setPlayWhenReady(false)
        metadata = MediaMetadataCompat.Builder().build()
        setPlaybackState(PlaybackStateCompat.STATE_STOPPED)
        stopForeground(true)
        stopSelf()
    }

    /**
     * Changes the playback state of the [PlaybackStateCompat] object and notifies
     * the registered listeners with the matching action.
     */
    private fun setPlaybackState(state: Int) {
        // Repeating the current state is a no-op, so listeners are notified only on real
        // transitions and not on every player callback.
        if (state != playbackState.state) {
            val action = getActionForState(state)
            PlaybackStateCompat.Builder(playbackState).apply {
                // The position is -1 when no player exists yet, for example when the prepare step
                // fails before the player is created.
                setState(state, player?.currentPosition ?: -1, 1F)
                // The media session offers play/pause, stop, fast forward and rewind in every
                // state except CONNECTING and ERROR.
                if ((state != PlaybackStateCompat.STATE_CONNECTING) && (state != PlaybackStateCompat.STATE_ERROR)) {
                    setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND)
                }
                playbackState = build()
            }
            session.setPlaybackState(playbackState)
            // A copy is walked, so a listener told of a cancel may remove itself.
            listeners.toList().forEach {
                it.invoke(Pair(action, metadata.description))
            }
        }
    }

    /**
     * Transforms a playback state into an intent action. This is useful for
     * providing an action to an observer that describes the state change.
     */
    private fun getActionForState(state: Int): String {
        // Any state without its own action, including stopped, error and none, maps to the cancel
        // action.
        return when (state) {
            PlaybackStateCompat.STATE_PLAYING -> "com.evrovan.erudirereader.ACTION_PLAY"
            PlaybackStateCompat.STATE_PAUSED -> "com.evrovan.erudirereader.ACTION_PAUSE"
            PlaybackStateCompat.STATE_BUFFERING -> "com.evrovan.erudirereader.ACTION_BUFFERING"
            PlaybackStateCompat.STATE_CONNECTING -> "com.evrovan.erudirereader.ACTION_PREPARE"
            else -> "com.evrovan.erudirereader.ACTION_CANCEL"
        }
    }

    /**
     * Shows or updates the media notification with transport controls and
     * keeps the service in the foreground.
     */
    internal fun showNotification() {
        val description = metadata.description
        // The large icon falls back from the passed bitmap, to the description icon, to a bundled
        // default; only when that default is used is the art uri loaded asynchronously into an
        // ArtworkTarget.
        val backupIcon = artBitmap ?: description.iconBitmap ?: BitmapFactory.decodeResource(resources, R.drawable.ic_default_image_rounded)
            .apply {
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.apply {
                    if (isNotEmpty()) {
                        Uri.parse(this).run {
                            Glide.with(applicationContext).asBitmap().load(this).into(ArtworkTarget(this@ExoMediaPlayerService, this))
                        }
                    }
                }
            }
        val currentState = playbackState.state
        NotificationBuilder(
            applicationContext,
            applicationContext.getString(R.string.notification_media_channel_id)
        ).apply {
            setStyle(
                NotificationStyle().run {
                    setMediaSession(session.sessionToken)
                    // While connecting, the only action added is Stop, so the compact view can
                    // show just index 0; otherwise indices 0, 1 and 3 are Rewind, Play or Pause,
                    // and Forward.
                    if (currentState == PlaybackStateCompat.STATE_CONNECTING) {
                        setShowActionsInCompactView(0)
                    } else {
                        setShowActionsInCompactView(0, 1, 3)
                    }
                    setCancelButtonIntent(cancelIntent)
                }
            )
            color = ColorResolver.getColor(applicationContext, R.color.colorAccent)
            priority = 1 // high priority
            setSmallIcon(R.drawable.ic_stat_name)
            setLargeIcon(backupIcon)
            setContentTitle(description.title)
            setContentText(description.subtitle)

            // When the user clicks the large icon (on some devices) or text of the
            // notification, navigate them to the owner activity.
            contentIntent?.let {
                setContentIntent(it)
            }

            // Add transport action buttons to notification panel
            if (currentState == PlaybackStateCompat.STATE_CONNECTING) {
                addAction(
                    NotificationAction(
                        R.drawable.ic_crop_square_24dp,
                        "Stop",
                        cancelIntent
                    )
                )
            } else {
                addAction(
                    NotificationAction(
                        R.drawable.ic_replay_10_24dp,
                        "Rewind",
                        rewindIntent
                    )
                )
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    addAction(
                        NotificationAction(
                            R.drawable.ic_pause_media,
                            "Pause",
                            pauseIntent
                        )
                    )
                } else {
                    addAction(
                        NotificationAction(
                            R.drawable.ic_play_media,
                            "Play",
                            playIntent
                        )
                    )
                }
                addAction(
                    NotificationAction(
                        R.drawable.ic_crop_square_24dp,
                        "Stop",
                        cancelIntent
                    )
                )
                addAction(
                    NotificationAction(
                        R.drawable.ic_forward_10_24dp,
                        "Forward",
                        fastForwardIntent
                    )
                )
            }

            // Set if the notification can be dismissed (true) or is ongoing (false). If
            // the playback state is playing, the notification cannot be dismissed by
            // the user.
            if (((currentState == PlaybackStateCompat.STATE_PLAYING) || (currentState == PlaybackStateCompat.STATE_PAUSED)) && (playbackState.lastPositionUpdateTime >= 0L)) {
                setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime))
                setShowWhen(true)
                setOngoing(currentState == PlaybackStateCompat.STATE_PLAYING)
            } else {
                setWhen(0L)
                setShowWhen(false)
                setOngoing(false)
            }
            // The ongoing flag follows the playing state alone, so a paused item's notification
            // can be swiped away, which fires the delete intent and stops the service.
            setOngoing(currentState == PlaybackStateCompat.STATE_PLAYING)

            // Stop playback when the notification is dismissed
            setDeleteIntent(cancelIntent)
        }.build()?.apply {

            // Done
            if (!foreground) {
                foreground = true
                startForeground(3, this)
            } else {
                notificationManager.notify(3, this)
            }
        }
    }

    /**
     * A controller used to handle media playback requests and transport controls
     * that shape [MediaSessionCompat] parameters and playback state.
     */
    private var controller: MediaControllerCompat? = null

    /**
     * A session object that can be used by external clients to initiate playback and
     * monitor its reported states and metadata. It is released when the service
     * is destroyed.
     */
    internal lateinit var session: MediaSessionCompat

    /**
     * A default playback state used to set initial values for a first time service initializer.
     */
    private val defaultPlaybackState: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0, 1F)
        .build()

    /**
     * Represents current [MediaSessionCompat] playback state and its associated action
     * flags.
     */
    private var playbackState: PlaybackStateCompat = defaultPlaybackState

    /**
     * Callbacks that receive the current action and media description
     * whenever the playback state changes.
     */
    private val listeners: ArrayList<((Pair<String, MediaDescriptionCompat>) -> Unit)> = ArrayList()

    /**
     * The url of the current media item.
     */
    private var currentUrl: String = ""

    /**
     * Represents current [MediaSessionCompat] media metadata description.
     * [MediaSessionCompat] uses string keys as indexers for value types that
     * are visible to controllers for a metadata packet. Possible keys are
     * defined by the METADATA_KEY_* constants.
     */
    internal var metadata: MediaMetadataCompat = MediaMetadataCompat.Builder().build()

    /**
     * Persists track of the current intent action filters used for handling
     * commands broadcasted over this service.
     */
    private val actionFilter = IntentFilter().apply {
        addAction("com.evrovan.erudirereader.ACTION_PAUSE")
        addAction("com.evrovan.erudirereader.ACTION_PLAY")
        addAction("com.evrovan.erudirereader.ACTION_CANCEL")
        addAction("com.evrovan.erudirereader.ACTION_REWIND")
        addAction("com.evrovan.erudirereader.ACTION_FAST_FORWARD")
    }

    /**
     * Listens for notification action events and handles them like service intents.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        // Broadcast actions run through the same handling as service start intents.
        override fun onReceive(context: Context?, notificationIntent: Intent?) {
            handleIntent(notificationIntent)
        }
    }

    /**
     * A notification service used to create and manage
     * notifications that are presented to the user for
     * interactions outside the host app.
     */
    private val notificationManager: NotificationHelper by lazy {
        NotificationHelper.from(applicationContext)
    }

    /**
     * A disk cache for the downloaded media.
     */
    private var mediaCache: MediaCache? = null

    /**
     * A pending content intent that opens the owner activity given in the prepare
     * intent when the user clicks the text or the large icon of the notification.
     */
    private var contentIntent: PendingIntent? = null

}
