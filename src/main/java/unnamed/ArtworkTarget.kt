package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrovan.erudirereader.services.ExoMediaPlayerService

/**
 * Receives a narration's artwork from its art uri and shows it in the player notification, while
 * the service still runs.
 */
class ArtworkTarget(private val service: ExoMediaPlayerService, val uri: Uri) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (ExoMediaPlayerService.running) {
            service.artBitmap = resource
            service.showNotification()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
