/*
 * View holder that maps a binding's views onto the MediaViewHolder base: each getter returns the
 * matching binding view, bind adds the media name as a caption, and AvatarLoader configures the
 * thumbnail once at construction.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.view.SimpleDraweeView

class MediaViewHolder2
constructor(
    val binding: ItemBindingBase,
) : MediaViewHolder(binding.root) {
    init {
        AvatarLoader.configure(this.getThumbnail())
    }

    override fun bind(media: Media) {
        super.bind(media)
        val textView = this.binding.mediaName
        val caption = media.name
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty name hides the caption.
        textView.visibility = if (caption.length > 0) 0 else 8
        textView.text = caption
    }

    override fun getDurationView(): TextView {
        return this.binding.durationText
    }

    override fun getSelectionView(): View {
        val group: Group = this.binding.selectedGroup
        return group
    }

    override fun getThumbnail(): SimpleDraweeView {
        return this.binding.thumbnail
    }

    override fun getTypeIcon(): ImageView {
        return this.binding.typeIcon
    }
}
