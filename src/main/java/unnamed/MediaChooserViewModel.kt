package unnamed

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * A view model that lets users select media from their device.
 */
class MediaChooserViewModel internal constructor(
  private val defaultAlbum: Album?,
) : BaseMediaChooserViewModel() {
  /**
   * Builds an UploadResult from the cursor's current row. Returns null when the row's type is
   * neither in mediaTypes nor matched by its MIME type; a row with no MEDIA_TYPE is always kept.
   */
  private suspend fun makeMediaFileWith(
    cursor: Cursor,
    uri: Uri,
  ): UploadResult? {
    val mediaIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
    val mediaTypeColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
    val titleColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
    val displayNameColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
    val dataColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
    val sizeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
    val mimeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
    val dateAddedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
    val mediaType = if (cursor.isNull(mediaTypeColumnIndex)) null else cursor.getInt(mediaTypeColumnIndex)
    // A missing MIME type becomes "unknown", which is then used both for matching and for deriving
    // the media type.
    val mimeType = (if (cursor.isNull(mimeColumnIndex)) null else cursor.getString(mimeColumnIndex)) ?: "unknown"
    val isMediaRelated =
      if (mediaType == null) {
        true
      } else {
        mediaTypes.contains(mediaType) || this.matchesMediaType(
          mimeType,
        )
      }
    if (!isMediaRelated) {
      // Not a supported media type
      return null
    }

    val media = UploadResult()
    media.id =
      if (cursor.isNull(mediaIdColumnIndex)) {
        // Rows without an _ID get a random id from the UUID's high 64 bits, so such ids differ on
        // every load.
        UUID.randomUUID().mostSignificantBits
      } else {
        cursor.getLong(
          mediaIdColumnIndex,
        )
      }
    // The title falls back to DISPLAY_NAME, then to "unTitled".
    var title = if (cursor.isNull(titleColumnIndex)) null else cursor.getString(titleColumnIndex)
    if (title == null) {
      title = if (cursor.isNull(displayNameColumnIndex)) null else cursor.getString(displayNameColumnIndex)
    }
    media.title = title ?: "unTitled"
    media.mediaType = mediaType ?: MediaTypeConfig.fromMimeType(mimeType)
    val path = if (cursor.isNull(dataColumnIndex)) null else cursor.getString(dataColumnIndex)
    media.url =
      path?.let {
        // Explicitly add the file scheme to the URL
        Uri.fromFile(File(path)).toString()
      } ?: resolveFilePath(
        uri,
      ) ?: throw Exception(
        "Could not get Uri",
      )
    // -1 marks an unknown size; dateAdded uses the same marker.
    media.size =
      if (cursor.isNull(sizeColumnIndex)) {
        -1L
      } else {
        cursor.getLong(
          sizeColumnIndex,
        )
      }
    media.dateAdded =
      if (cursor.isNull(dateAddedIndex)) {
        -1L
      } else {
        cursor.getLong(
          dateAddedIndex,
        )
      }

    // Images: read the bitmap size, falling back to 500x500
    if (media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
      val bitmapSize =
        ItemLatexFormatter.loadBitmap(
          context = context,
          url = Uri.parse(
            media.url,
          ),
        )
      media.width = bitmapSize.first
      media.height = bitmapSize.second
      // A width of 0 is taken as an unreadable bitmap, and both sides are then set to 500.
      if (media.width == 0) {
        media.width = 500
        media.height = 500
      }
    }

    if (media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO || media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
      withContext(CoroutineDispatchers.defaultDispatcher) {
        MediaDurationLoader(
          media = media,
          viewModel = this@MediaChooserViewModel,
          mediaIdColumnIndex = mediaIdColumnIndex,
          titleColumnIndex = titleColumnIndex,
          displayNameColumnIndex = displayNameColumnIndex,
          mediaType = mediaType,
          mimeType = mimeType,
          dataColumnIndex = dataColumnIndex,
          sizeColumnIndex = sizeColumnIndex,
          dateAddedIndex = dateAddedIndex,
        )
      }
    }
    return media
  }

  /**
   * A blank query returns the current list without querying. Otherwise internal and external
   * stores are queried in parallel and merged internal-first, then sorted newest first. Any
   * exception yields an empty list.
   */
  private suspend fun searchOnDevice(query: String): List<UploadResult> {
    return if (query.isEmpty() || query.isBlank()) {
      mediasState.currentValue?.data ?: emptyList()
    } else {
      try {
        coroutineScope {
          val selection = buildSearchSelection(query)

          val internalMediaDeferred =
            async {
              this@MediaChooserViewModel.loadMediasFrom(
                internalUri,
                selection,
              )
            }
          val externalMediaDeferred =
            async {
              this@MediaChooserViewModel.loadMediasFrom(
                externalUri,
                selection,
              )
            }

          val files = mutableListOf<UploadResult>()
          files.addAll(internalMediaDeferred.await())
          files.addAll(externalMediaDeferred.await())

          if (files.size > 1) {
            files.sortWith(DateAddedComparator())
          }

          files
        }
      } catch (e: Exception) {
        listOf()
      }
    }
  }

  /**
   * Sorts by dateAdded descending, so 200 comes before 100, and rows with the -1 marker come last.
   */
  class DateAddedComparator : Comparator<UploadResult> {
    override fun compare(
      o1: UploadResult,
      o2: UploadResult,
    ) = compareValues(o2.dateAdded, o1.dateAdded)
  }
}
