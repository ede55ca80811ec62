package unnamed

import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * Reads the play length of an audio or video row into [media] as it is made. A file that can't be
 * read keeps duration 0.
 */
class MediaDurationLoader(
    val media: UploadResult,
    val viewModel: MediaChooserViewModel,
    val mediaIdColumnIndex: Int,
    val titleColumnIndex: Int,
    val displayNameColumnIndex: Int,
    val mediaType: Int?,
    val mimeType: String,
    val dataColumnIndex: Int,
    val sizeColumnIndex: Int,
    val dateAddedIndex: Int,
) {
    init {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(viewModel.getContext(), Uri.parse(media.uri))
            media.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            media.duration = 0L
        } finally {
            retriever.release()
        }
    }
}
