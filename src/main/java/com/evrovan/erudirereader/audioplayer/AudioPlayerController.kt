/*
 * Drives a collapsible audio player bar from media-session actions and forwards its button taps to
 * the player service. handleAction receives an action string with its MediaDescriptionCompat, then
 * fills in the artwork, title and controls and slides the bar in, or slides it out on cancel.
 * animateVisibility keeps the shown state in the audioView tag. After the slide-in ends, it
 * subscribes a one-second ticker into playProgress tracking. The hide animation's end listener and
 * the lifecycle's onDestroy both dispose that subscription. The service getter is called on every
 * use and may return null, in which case the action is skipped.
 */
package com.evrovan.erudirereader.audioplayer

import android.content.Context
import android.os.Handler
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.app.Erudire
import com.evrovan.erudirereader.services.ExoMediaPlayerService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.Pair as IndexedItem
import unnamed.AudioPlayerLayoutBinding as AudioLayout
import unnamed.DurationFormatter
import unnamed.ImageLoaders
import unnamed.ProgressConsumer
import unnamed.PropertyAnimator
import unnamed.dpToPx
import unnamed.gone
import unnamed.heightDp
import unnamed.playerView
import unnamed.refreshPlayer
import unnamed.setThrottledClickListener

class AudioPlayerController(
    lifeCycleOwner: LifecycleOwner,
    private val audioLayout: AudioLayout,
    internal val audioService: () -> ExoMediaPlayerService.PlayerBinder?
) {

    private val context: Context = Erudire.getAppContext()

    /**
     * Emits every 1000 ms. Each subscribe starts its own timer, and the lazy delegate only avoids
     * rebuilding the Observable.
     */
    private val intervalObservable by lazy {
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
    }

    // Offset that slides the player out of view when hidden
    private val translationOffset by lazy {
        context.dpToPx(audioLayout.playerView().heightDp())
    }

    /**
     * Assigned in init and attached to hide animations only; it acts only when the hide came from
     * a cancel.
     */
    private val animationListener: PropertyAnimator.EndAction

    /**
     * Called each time animateVisibility gets past its early returns, right after the animation
     * starts, with the requested visibility and the current dismissed flag.
     */
    @JvmField var visibilityListener: ((isVisible: Boolean, isDismiss: Boolean) -> Unit)? = null
    /**
     * Called on cancel only when playProgress is at least 99.
     */
    @JvmField var onCancelComplete: (() -> Unit)? = null
    private var progressDisposable: Disposable? = null // Rx subscription handle
    private var dismissed = false // Is audio playback dismissed?
    /**
     * Percentage of the track played, set by updateSeekInfo.
     */
    var playProgress = 0f

    init {
        // Disposes the progress ticker when the owner is destroyed and unregisters itself so the
        // observer is not kept.
        lifeCycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                progressDisposable?.dispose()
            }
        })
        // Throttled so rapid taps do not stack seeks; with no bound service the tap does nothing.
        audioLayout.rewindPlayer.setThrottledClickListener {
            audioService()?.rewind()
        }
        audioLayout.fwdPlayer.setThrottledClickListener {
            audioService()?.fastForward()
        }
        // Toggles from the service's current state, not from the button icon.
        audioLayout.playPausePlayer.setOnClickListener {
            val playerService = audioService() ?: return@setOnClickListener
            if (playerService.isPlaying()) {
                playerService.pause()
            } else {
                playerService.play()
            }
        }
        // The close button hides itself even when no service is bound, then reports a null error
        // to the service.
        audioLayout.close.setOnClickListener {
            audioLayout.close.visibility = View.GONE
            val playerService = audioService() ?: return@setOnClickListener
            playerService.error(null)
        }
        // An empty listener makes the bar clickable, so taps on it do not fall through to views
        // underneath.
        audioLayout.audioView.setOnClickListener { /*NO-OP*/ }

        animationListener = object : PropertyAnimator.EndAction {
            override fun onEnd(isReverse: Boolean) {
                // Only a dismissal removes the container; 300 ms later it is set to gone, and the
                // ticker is stopped at once.
                if (dismissed) {
                    Handler().postDelayed({
                        audioLayout.mediaContainer.gone()
                    }, 300)
                    progressDisposable?.dispose()
                }
            }
        }
    }

    /**
     * Prepare, play and pause all refresh the same UI. Cancel hides the bar. Any other action
     * string is ignored.
     */
    fun handleAction(action: IndexedItem<String, MediaDescriptionCompat>) {
        when (action.first) {
            "com.evrovan.erudirereader.ACTION_PREPARE", "com.evrovan.erudirereader.ACTION_PLAY", "com.evrovan.erudirereader.ACTION_PAUSE" -> {
                dismissed = false
                animateVisibility(true)

                val metadata = action.second
                ImageLoaders.load(metadata.mediaId.toString()).apply {
                    setCornerRadius(8f)
                    into(audioLayout.art)
                }

                // Reassigns only when the title string differs, so repeated play/pause events
                // leave the TextView untouched.
                if (audioLayout.nowPlaying.text.toString() != metadata.title.toString()) {
                    audioLayout.nowPlaying.text = metadata.title
                }
                audioService()?.let { playerService ->

                    val isPlayedOrPaused = playerService.getPlaybackState() == PlaybackStateCompat.STATE_PLAYING || playerService.getPlaybackState() == PlaybackStateCompat.STATE_PAUSED || playerService.getPlaybackState() == PlaybackStateCompat.STATE_BUFFERING

                    // Seek and play controls show while playing, paused or buffering, and stay
                    // hidden in states such as connecting or stopped.
                    audioLayout.rewindPlayer.visibility = if (isPlayedOrPaused) View.VISIBLE else View.GONE
                    audioLayout.fwdPlayer.visibility = if (isPlayedOrPaused) View.VISIBLE else View.GONE
                    audioLayout.playPausePlayer.visibility = if (isPlayedOrPaused) View.VISIBLE else View.GONE

                    updateSeekInfo(playerService)

                    val isBuffering = playerService.getPlaybackState() == PlaybackStateCompat.STATE_BUFFERING
                    audioLayout.buffering.visibility = if (isBuffering) View.VISIBLE else View.GONE

                    val isConnecting = playerService.getPlaybackState() == PlaybackStateCompat.STATE_CONNECTING
                    audioLayout.connecting.visibility = if (isConnecting) View.VISIBLE else View.GONE
                    // Close is offered whenever the connecting indicator is hidden.
                    audioLayout.close.visibility = if (audioLayout.connecting.visibility == View.GONE) View.VISIBLE else View.GONE

                    if (playerService.isPlaying()) {
                        audioLayout.playPausePlayer.setImageResource(R.drawable.ic_pause_media)
                    } else {
                        audioLayout.playPausePlayer.setImageResource(R.drawable.ic_play_media)
                    }
                }
            }
            "com.evrovan.erudirereader.ACTION_CANCEL" -> {
                // Set before animating, because the end listener reads it to decide whether to
                // remove the container.
                dismissed = true
                animateVisibility(false)
                if (playProgress >= 99) {
                    onCancelComplete?.invoke()
                }
            }
        }
    }

    /** The reader's name for [animateVisibility] (its audio button shows the player). */
    fun show(show: Boolean) = animateVisibility(show)

    /**
     * Audioview tag true means shown or sliding in; null means hidden or sliding out.
     */
    fun animateVisibility(show: Boolean) {
        // Skip visibility animation if its already in its end state.
        if (show && audioLayout.audioView.tag != null) return
        // Hiding is skipped once the player is hidden (no tag), so a second cancel does not
        // animate again; a cancel during the slide-in still hides it.
        if (!show && audioLayout.audioView.tag == null) return

        val animator = PropertyAnimator(audioLayout.audioView).apply {
            setDuration(200)
            if (show) {
                // Tagged before the animation starts, so a second show during the slide-in returns
                // early.
                audioLayout.audioView.tag = true
                interpolator(AccelerateDecelerateInterpolator())
                this.animator.addListener(
                    PropertyAnimator.EndActionAdapter(this, PropertyAnimator.EndAction {
                        progressDisposable = intervalObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProgressConsumer(this@AudioPlayerController))
                        audioLayout.audioView.translationY = translationOffset
                        audioLayout.refreshPlayer()
                    })
                )
            } else {
                audioLayout.audioView.tag = null
                interpolator(AccelerateInterpolator())
                listener(animationListener)
            }
        }
        // Slides over 200 ms to 0 when showing or down by translationOffset when hiding.
        animator.animate(View.TRANSLATION_Y, if (show) 0f else translationOffset)
        animator.start()
        visibilityListener?.invoke(show, dismissed)
    }

    fun updateSeekInfo(playerService: ExoMediaPlayerService.PlayerBinder) {
        // A value of -1 means unknown and is shown as "--".
        audioLayout.currentSeek.text = playerService.getPosition().takeIf { currentPosition -> currentPosition != -1L }?.let(DurationFormatter::format) ?: "--"
        audioLayout.duration.text = playerService.getDuration().takeIf { duration -> duration != -1L }?.let(DurationFormatter::format) ?: "--"

        // For example, position 45000 and duration 60000 give 45000 / 60000f * 100 = 75f. A zero
        // duration gives NaN or Infinity rather than throwing.
        playProgress = ((playerService.getPosition() / (playerService.getDuration() * 1f)) * 100)

    }
}
