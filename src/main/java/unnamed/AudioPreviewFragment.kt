/*
 * Shows a dialog that previews one audio URL with ExoPlayer and mirrors playback into a
 * MediaSessionCompat. newInstance packs the arguments, onAttach reads them, onCreate opens the
 * session, and onViewCreated builds the views, the player and a progressive media source, then
 * starts a 100 ms ticker that copies the player position into the seek bar and label. Player state
 * callbacks enable the seek bar on the first ready state, swap the play/pause icon and dismiss
 * when playback ends. Play, pause and stop requests from the button, the seek bar and the session
 * all go through startPlayback, pausePlayback and stopPlayback, which share resumePosition as a
 * pending seek target.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.evrovan.erudirereader.R
import com.google.android.exoplayer2.ExoPlayer as MediaPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import unnamed.ResourceAudioPreviewBinding as AudioPreviewBinding

/**
 * Implements Player.Listener so onPlayerStateChanged receives player states once onViewCreated
 * registers it with addListener.
 */
class AudioPreviewFragment: BaseDialogFragment(), Player.Listener {
    private var url = ""
    private var artUrl = ""
    private var fileName = ""
    /**
     * Combined by max with the player's own duration on the first ready state; it is -1 only when
     * there are no arguments, since Bundle.getInt yields 0 for a missing key.
     */
    private var durationHint = -1
    /**
     * Pending seek target in milliseconds, or -1 for none; pausePlayback and onStopTrackingTouch
     * set it, and startPlayback seeks to it and resets it to -1.
     */
    private var resumePosition = -1L

    internal lateinit var binding: AudioPreviewBinding
    private lateinit var session: MediaSessionCompat
    private var player: MediaPlayer? = null
    private var disposable: Disposable? = null
    /**
     * Set when a drag starts during playback, so that releasing the thumb restarts playback.
     */
    private var resumeAfterSeek = false
    /**
     * Blocks ticker updates while the user drags, so the thumb is not pulled back to the playing
     * position.
     */
    private var isSeeking = false

    private val audioAttributes by lazy {
        AudioAttributes.Builder().setContentType(2).setFlags(0).setUsage(1).build()
    }
    /**
     * Observable.interval emits on RxJava's computation scheduler by default, which is why the
     * subscription below observes on the main thread before touching views.
     */
    private val progressTicker by lazy {
        Observable.interval(100, TimeUnit.MILLISECONDS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Missing strings become empty, so the isNotEmpty and ifEmpty checks in onViewCreated pick
        // the placeholder art and the default title.
        this.artUrl = arguments?.getString("art") ?: ""
        this.url = arguments?.getString("url") ?: ""
        this.fileName = arguments?.getString("name") ?: ""
        this.durationHint = arguments?.getInt("length") ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the view exists, so that onViewCreated can attach metadata; the callback
        // routes transport controls to the same play, pause and stop paths as the UI.
        session = MediaSessionCompat(requireContext(), "PLAY_BACK_SESSION")
        session.setCallback(sessionCallback)
        session.isActive = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AudioPreviewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        // stopPlayback releases both the player and the session; the ticker is disposed afterwards
        // so it stops polling a player that is now null.
        stopPlayback()
        disposable?.dispose()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Action 0 dismisses the dialog on taps on the root; the backdrop consumes its own
            // taps, so they do not reach the root.
            root.setOnClickListener(ActionClickListener(0, target = this@AudioPreviewFragment))
            backdrop.setOnClickListener(NoOpClickListener)

            art.visibility = View.VISIBLE
            // Decoded on every call and used only for the session metadata, independent of whether
            // the Glide load succeeds.
            val resolvedArt = BitmapFactory.decodeResource(resources, R.drawable.ic_audio_preloader_shape)

            if (artUrl.isNotEmpty()) {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(artUrl.toUri())
                    .into(ArtTarget(this@AudioPreviewFragment))
            } else art.setImageResource(R.drawable.ic_audio_preloader_shape)

            // The qualified receiver is needed because inside binding.run, fileName resolves to
            // the view rather than to the String field.
            fileName.text = this@AudioPreviewFragment.fileName.ifEmpty { "Audio preview" }
            currentSeek.text = "--:--"
            duration.text = "--:--"
            // Stays disabled until the first ready state gives the seek bar its max.
            seekBar.isEnabled = false
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24)
            playButton.setOnClickListener(ActionClickListener(1, target = this@AudioPreviewFragment))

            // Uses the displayed title, so the fallback applies here too; the duration is the raw
            // hint, which may be 0 or -1.
            session.setMetadata(MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, fileName.text.toString())
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, fileName.text.toString())
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Preview")
                putBitmap(MediaMetadataCompat.METADATA_KEY_ART, resolvedArt)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationHint.toLong())
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
            }.build())

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                // pausePlayback also stores the current position in resumePosition, and
                // onStopTrackingTouch then replaces it with the dragged position.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = true
                    if (player?.isPlaying == true) {
                        this@AudioPreviewFragment.resumeAfterSeek = true
                        pausePlayback()
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    this@AudioPreviewFragment.isSeeking = false
                    // Progress is in milliseconds because the max is set from the duration and the
                    // ticker writes currentPosition; for example, a release at 42000 makes the
                    // next startPlayback seek to 42 s.
                    this@AudioPreviewFragment.resumePosition = seekBar?.progress?.toLong() ?: 0
                    if (this@AudioPreviewFragment.resumeAfterSeek) {
                        this@AudioPreviewFragment.resumeAfterSeek = false
                        startPlayback(this@AudioPreviewFragment)
                    }
                }
            })

            player = MediaPlayer.Builder(requireContext()).build()
            player!!.run {
                stop()
                // The listener is added before prepare, so the first buffering and ready states
                // reach onPlayerStateChanged.
                addListener(this@AudioPreviewFragment)
                setAudioAttributes(audioAttributes, true)
            }

            try {
                val factory = DefaultDataSourceFactory(requireContext(),
                    Util.getUserAgent(requireContext(), "com.evrovan.erudirereader"))
                val extFactory = DefaultExtractorsFactory()
                val srcOptions = DefaultLoadErrorHandlingPolicy()
                val source = ProgressiveMediaSource.Factory(factory, extFactory).setLoadErrorHandlingPolicy(srcOptions).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(url.toUri()))
                // Playback starts by itself once the player reaches the ready state; if player
                // were null, the throw sends control to the catch, which closes the dialog.
                player?.setPlayWhenReady(true)
                player?.prepare(source, true, true) ?: throw NullPointerException()

                // Tick every 100ms to update the current position and the seek bar
                disposable = progressTicker
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Updates happen only while playing and not dragging, so a paused or
                        // buffering player leaves the label and the thumb where they are.
                        if (!isSeeking && player?.isPlaying == true) {
                            val position = player?.currentPosition ?: 0
                            binding.run {
                                currentSeek.text = position.format()
                                // The animated setProgress overload exists only from API 24.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    seekBar.setProgress(position.toInt(), true)
                                } else seekBar.progress = position.toInt()
                            }
                        }
                    }
            } catch (err: Exception) {
                // Any exception while building the source or preparing the player shows a toast
                // and closes the dialog.
                showToast("Error previewing audio!")
                dismiss()
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when(playbackState) {
            // buffering
            2 -> binding.loader.show()
            // ended
            4 -> {
                binding.playButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24)
                dismiss()
            }
            // ready
            3 -> {
                binding.loader.hide()
                // This guard makes the setup run once, on the first ready state, and not again
                // after later buffering.
                if (!binding.seekBar.isEnabled) {
                    binding.seekBar.isEnabled = true
                    // ExoPlayer reports an unknown duration as a large negative value, which
                    // coerceIn clamps to -1. For example, a hint of 0 and a duration of 183000
                    // give 183000; a hint of -1 with an unknown duration gives -1, so the max
                    // falls back to 2000 and the duration label stays empty.
                    val resolvedDuration = max(durationHint, player!!.duration.coerceIn(-1L, Int.MAX_VALUE.toLong()).toInt())
                    binding.seekBar.max = if (resolvedDuration > 0) resolvedDuration else 2000
                    binding.duration.text = if (resolvedDuration > 0) resolvedDuration.format() else ""
                }

                binding.playButton.animateState()
                val res = if (playWhenReady) R.drawable.ic_pause_media
                else R.drawable.ic_baseline_play_circle_outline_24
                binding.playButton.setImageResource(res)

                // Only the playing state is reported here; the paused and stopped states come from
                // pausePlayback and stopPlayback.
                if (playWhenReady) session.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING,
                            player?.currentPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                        .build())
            }
            else -> {}
        }
    }

    /**
     * Does nothing once player is null, and in that case it also leaves the session state
     * unchanged.
     */
    private fun pausePlayback() {
        player?.run {
            setPlayWhenReady(false)
            resumePosition = currentPosition
            session.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PAUSED, player?.currentPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                    .build())
        }
    }

    /**
     * Releases both the player and the session, then nulls player, so later calls to
     * startPlayback, pausePlayback and the play button return early through their null checks.
     */
    private fun stopPlayback() {
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, player?.currentPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build())
        player?.stop()
        player?.run {
            stop()
            removeListener(this@AudioPreviewFragment)
        }
        player?.release()
        session.release()
        player = null
    }

    private val sessionCallback = object: MediaSessionCompat.Callback() {
        override fun onPlay() {
            startPlayback(this@AudioPreviewFragment)
        }

        override fun onStop() {
            // The session is deactivated before stopPlayback releases it.
            session.isActive = false
            stopPlayback()
        }

        override fun onPause() {
            pausePlayback()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Action 0 dismisses the dialog; action 1 toggles playback only in the ready state, so taps
     * while buffering are ignored.
     */
    class ActionClickListener(private val clickAction: Int, private val target: AudioPreviewFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            when(clickAction) {
                0 -> target.dismiss()
                1 -> target.player?.run {
                    // ready
                    if (playbackState == 3) {
                        if (isPlaying) target.pausePlayback()
                        else startPlayback(target)
                    }
                }
            }
        }
    }

    internal object NoOpClickListener: View.OnClickListener {
        override fun onClick(view: View?) {}
    }

    companion object {
        /**
         * The keys here must match the ones read in onAttach.
         */
        fun newInstance(url: String, fileName: String, length: Int, mediaArt: String): AudioPreviewFragment {
            return AudioPreviewFragment().also {
                val extras = Bundle().apply {
                    putString("url", url)
                    putString("art", mediaArt)
                    putString("name", fileName)
                    putInt("length", length)
                }
                it.arguments = extras
            }
        }

        /**
         * Kept in the companion and given its target explicitly, so ActionClickListener, the seek
         * listener and the session callback all share it. For example, a pause at 42000 stores
         * 42000, and the next call seeks there and resets resumePosition to -1.
         */
        private fun startPlayback(target: AudioPreviewFragment) {
            val player = target.player ?: return

            if (player.isPlaying) return

            if (target.resumePosition != -1L) {
                player.seekTo(target.resumePosition)
                target.resumePosition = -1L
            }

            player.setPlayWhenReady(true)
            target.session.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING,
                        target.player?.currentPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                    .build())
        }
    }
}
