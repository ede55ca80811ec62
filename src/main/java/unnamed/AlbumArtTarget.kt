/*
 * Once Glide finishes loading a bitmap, it caches the bitmap on the service and publishes it in
 * the session metadata as both the album art and the display icon.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrovan.erudirereader.services.ExoMediaPlayerService

class AlbumArtTarget(
        val service: ExoMediaPlayerService,
        val uri: Uri)
    : CustomTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, from: Transition<in Bitmap>?) {
        val metadata = service.metadata
        // An inactive session gets nothing, and artBitmap keeps its old value.
        if (!service.session.isActive) return
        // The loaded art is only applied while it still belongs to the current item
        val currentAlbumArtUri = metadata.description.iconUri
        if (currentAlbumArtUri != uri) return

        service.artBitmap = bitmap

        // The builder starts from the current metadata, so the title and other fields stay and
        // only the two bitmap keys change.
        val updatedMetadataBuilder = MediaMetadataCompat.Builder(metadata)
        updatedMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)

        updatedMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)

        val updatedMetadata = updatedMetadataBuilder.build()

        service.session.setMetadata(updatedMetadata)
    }

    /**
     * No cleanup happens here, so artBitmap still holds the last bitmap that was applied.
     */
    override fun onLoadCleared(placeHolderDrawable: Drawable?) {}
}
