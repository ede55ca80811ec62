/*
 * Plays a video from a URL passed in the launch intent, with a back button, title, report button
 * and fullscreen toggle taken from inside the player view. Callers launch it through the companion
 * start functions, which put the title and url extras, and optionally a report bundle, into the
 * intent. onCreate reads those extras, wires the controls and then hands the player view and url
 * to SlideViewModel.play. An empty url finishes the activity before playback is requested.
 */
package com.evrovan.erudirereader.videoplayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.base.BaseActivity
import com.evrovan.erudirereader.utilities.HelperMethodUtil

import unnamed.ActivityVideoPlayerBinding
import unnamed.ReportDialog
import unnamed.SlideViewModel
import unnamed.ViewUtils

class VideoPlayerActivity : BaseActivity() {
    private val slideViewModel: SlideViewModel by viewModels()
    /**
     * Both extras are read lazily on first use in onCreate, and a missing extra becomes an empty
     * string, which hides the title group or finishes the activity.
     */
    private val title: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val url: String by lazy { intent.getStringExtra(URL) ?: "" }
    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var report: ImageView
    private lateinit var collapseExpand: ImageView

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"
        /** This companion under the name the Java callers use. */
        @JvmField val companion = this

        /**
         * Forwards to the four-argument start, so both names build the same intent.
         */
        fun startVideo(context: Context, title: String, url: String, bundle: Bundle) = start(context, title, url, bundle)

        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }

        fun start(context: Context, title: String, url: String, bundle: Bundle) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            // This bundle is read back only when the report button is tapped, where it becomes the
            // ReportDialog arguments.
            intent.putExtra("report", bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        HelperMethodUtil.setStatusBarColor2(this, resources.getColor(R.color.Black))
        // The !! turns a missing view into a NullPointerException during creation.
        val titleGroup = ViewUtils.viewOf(binding.playerView, R.id.title_group)!!
        binding.playerView.apply {
            backButton = findViewById<ImageView>(R.id.back)!!
            titleView = findViewById<TextView>(R.id.title)!!
            report = findViewById<ImageView>(R.id.report)!!
        }
        binding.playerView.findViewById<ImageView>(R.id.full_screen)!!.apply {
            collapseExpand = this
            // Toggles between landscape and portrait
            setOnClickListener {
                // Any value other than sensor landscape, including the default, switches to
                // landscape, so the first tap goes landscape and the second goes portrait.
                requestedOrientation = when (requestedOrientation) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }
        // The icon reflects the orientation in the configuration at creation time, so landscape
        // shows the exit icon.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> R.drawable.exo_controls_fullscreen_exit
            else -> R.drawable.exo_controls_fullscreen_enter
        }.let { collapseExpand.setImageResource(it) }
        backButton.setOnClickListener { finish() }
        titleGroup.visibility =
            if (title.isNotEmpty()) View.VISIBLE else View.GONE
        titleView.apply {
            text = title
            // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll a
            // long title.
            isSelected = true
        }
        report.setOnClickListener {
            // Without a report extra the tap does nothing.
            intent.getBundleExtra("report")?.let {
                ReportDialog().apply {
                    arguments = it
                }.show(supportFragmentManager, "ReportDialog")
            }
        }

        // The listeners are already set, but returning here skips the play call.
        if (url.isEmpty()) {
            finish()
            return
        }
        slideViewModel.play(binding.playerView, url, null)
    }

    override fun onDestroy() {
        HelperMethodUtil.updateSystemUi(this)
        super.onDestroy()
    }
}
