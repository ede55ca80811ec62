/*
 * Binds one Media item to a thumbnail, type icon, duration and selection marker, with subclasses
 * supplying those four views. Behaviour comes from lambda fields the owner assigns, so all of them
 * must be set before a bind or click. A click calls onClick, and a long click may start selection
 * mode. bind resets the views, picks the thumbnail source by type and path, refreshes the
 * selection marker and ends with onItemBind.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evrovan.erudirereader.R
import com.facebook.drawee.view.SimpleDraweeView

abstract class MediaViewHolder(view: View) : BaseViewHolder<Media>(view) {
    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var generateVideoThumbnail: () -> Unit
    lateinit var onClick: () -> Unit
    lateinit var onStartSelectionMode: () -> Unit
    lateinit var isMultiSelectionEnabled: () -> Boolean
    lateinit var isMultiSelecting: () -> Boolean
    lateinit var selected: () -> Boolean
    lateinit var canInsert: () -> Boolean
    lateinit var onItemBind: () -> Unit

    init {
        val item = view.findViewById<View>(R.id.item)
        item.setOnClickListener { onClick() }
        // Returning true consumes the long click only when selection mode is actually started;
        // otherwise the event falls through.
        item.setOnLongClickListener {
            if (isMultiSelectionEnabled() && canInsert() && !isMultiSelecting()) {
                onStartSelectionMode()
                true
            } else {
                false
            }
        }
    }

    open fun bind(media: Media) {
        updateSelectionState()
        // Icon and duration are hidden first, so an item of type 1 never keeps them from an
        // earlier bind of this holder.
        getTypeIcon().visibility = View.INVISIBLE
        ViewVisibility.hide(getDurationView())
        if (media.type == 1) {
            getThumbnail().hierarchy.setPlaceholderImage(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_image_preloader_shape, activity.theme)
            )
            ImageLoader.load(getThumbnail(), media.uri, media.width, media.height, true)
        } else {
            ViewVisibility.show(getThumbnail())
            ViewVisibility.show(getDurationView())
            getTypeIcon().setImageResource(if (media.type == 3) R.drawable.ic_video else R.drawable.ic_audiotrack_24dp)
            ViewVisibility.show(getTypeIcon())
            getDurationView().text = MediaFormat.formatDuration(media.duration)
            // A stored thumbnail path wins over any generated thumbnail; type 3 gets the video
            // placeholder, other types the audio one.
            if (media.thumbnailPath.isNotEmpty()) {
                val placeholder = if (media.type == 3) R.drawable.ic_video_preloader_shape else R.drawable.ic_audio_preloader_shape
                getThumbnail().hierarchy.setPlaceholderImage(
                    ResourcesCompat.getDrawable(resources, placeholder, activity.theme)
                )
                ImageLoader.load(getThumbnail(), media.thumbnailPath, media.width, media.height, true)
            } else if (media.type == 3) {
                // With no generated thumbnail yet, a placeholder is shown and generation is
                // requested through the callback.
                if (media.generatedThumbnail == null) {
                    getThumbnail().setActualImageResource(R.drawable.ic_video_preloader_shape)
                    generateVideoThumbnail()
                } else {
                    GlideApp.with(itemView.context)
                        .load(media.generatedThumbnail)
                        .placeholder(R.drawable.ic_video_preloader_shape)
                        .into(getThumbnail())
                }
            } else {
                getThumbnail().setActualImageResource(R.drawable.ic_audio_preloader_shape)
            }
        }
        onItemBind()
    }

    /**
     * The marker shows only while multi-selecting and this item is selected; otherwise it is GONE.
     */
    fun updateSelectionState() {
        if (isMultiSelecting()) {
            getSelectionView().visibility = if (selected()) View.VISIBLE else View.GONE
        } else {
            getSelectionView().visibility = View.GONE
        }
    }

    abstract fun getDurationView(): TextView

    abstract fun getSelectionView(): View

    abstract fun getThumbnail(): SimpleDraweeView

    abstract fun getTypeIcon(): ImageView
}
