/*
 * This view model backs a media picker: it turns activity results from a multi-item pick, a single
 * pick, a camera capture or a crop screen into MediaItem objects and passes each one to
 * dispatchItem. Picked URIs are read through a content resolver query on the IO dispatcher, and
 * then through MediaMetadataRetriever. setContext must be called before handleResult or either
 * cropItem, because context is lateinit and is cast to Activity when launching the cropper.
 * selectedItems, multiSelectMode and maxSelection are the selection state that handleResult,
 * onMediaClick, setMultiSelectMode and removeItem read and change.
 */
package com.evrovan.erudirereader.editor.mediachooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class MediaChooserViewModel : SearchViewModel() {

    /**
     * readMediaItem reads these columns by index, so their order matters: 0 is _id, 5 height, 6
     * width, 7 date_added and 8 duration, and reordering them would mix up the fields.
     */
    private val projection = arrayOf(
        "_id",
        "_data",
        "_size",
        "_display_name",
        "mime_type",
        "height",
        "width",
        "date_added",
        "duration"
    )
    val multiSelectMode: MutableLiveData<Boolean> = MutableLiveData()
    val loadedMediaItems = MutableLiveData<MutableList<MediaItem>?>()
    val selectedItems = mutableListOf<MediaItem>()

    private lateinit var context: Context
    private var currentFile: File? = null
    /**
     * Stays at MAX_SELECTED_ITEM_COUNT until setReferences finds a MAX_SELECTED extra.
     */
    private var maxSelection: Int = MAX_SELECTED_ITEM_COUNT
    private var selectMediaCategory: MediaCategory? = null

    val onSingleItemSelected: EventMutableLiveData= EventMutableLiveData()
    val startCameraEvent: EventMutableLiveData=EventMutableLiveData()
    val errorMessageEvent :MutableLiveData<Event<String>> =MutableLiveData()


    /**
     * A null intent or a missing MAX_SELECTED extra falls back to the default cap, but
     * MEDIA_CATEGORY_NAME must be present and must equal a MediaCategory constant name, or this
     * throws.
     */
    fun setReferences(intent: Intent?) {
        this.maxSelection = intent?.getIntExtra("MAX_SELECTED", MAX_SELECTED_ITEM_COUNT)
            ?: MAX_SELECTED_ITEM_COUNT
        this.selectMediaCategory = MediaCategory.valueOf(
            intent?.getStringExtra("MEDIA_CATEGORY_NAME")!!
        )
    }

    fun setContext(context: Context) {
        this.context = context
    }


    /**
     * The request code picks the route: 3223 is a camera capture and does not need the intent, 203
     * is a crop result, and 7700 with a non-null intent is a pick; any other combination returns
     * without changing anything.
     */
    fun handleResult(intent: Intent?, requestCode: Int) {
        viewModelScope.launch {
            if (intent == null || requestCode != 7700) {
                if (requestCode == 3223) { // CAPTURE_REQUEST_CODE
                    // The file must be set through setCurrentFile before the camera starts, and it
                    // is cleared here so that a repeated result cannot add the same capture twice.
                    val file: File = currentFile ?: return@launch
                    currentFile = null
                    val mediaItem = MediaItem()
                    // A captured file has no media store row, so the id comes from the high bits
                    // of a random UUID.
                    mediaItem.id = UUID.randomUUID().mostSignificantBits
                    mediaItem.name = file.name
                    mediaItem.mediaType = 1
                    mediaItem.size = file.length()
                    mediaItem.uri = (file).toUri().toString()
                    val bounds = ItemLatexFormatter.readImageSize(
                        context,
                        Uri.parse(mediaItem.uri)
                    )
                    mediaItem.width = bounds.first.toInt()
                    mediaItem.height = bounds.second.toInt()
                    // Converts milliseconds to seconds with whole-number division.
                    mediaItem.dateAdded = DurationFormatter.now().time / 1000
                    dispatchItem(mediaItem)
                    return@launch
                } else {
                    if (requestCode == 203) { // CROP_IMAGE_ACTIVITY_REQUEST_CODE
                        val cropResult: CropImage.ActivityResult? =
                            intent?.getParcelableExtra<CropImage.ActivityResult?>(
                                "CROP_IMAGE_EXTRA_RESULT"
                            )
                        // A crop needs the item kept in onSingleItemSelected; the copy keeps its
                        // id, name, type and size but takes the URI and dimensions from the
                        // cropped output.
                        if (onSingleItemSelected.value != null && cropResult != null) {
                            val mediaItem = onSingleItemSelected.value?.content as MediaItem
                            val m = MediaItem()
                            m.id = mediaItem.id
                            m.name = mediaItem.name
                            m.mediaType = mediaItem.mediaType
                            m.size = mediaItem.size
                            m.uri = cropResult.uri.toString()
                            val wh = ItemLatexFormatter.readImageSize(
                                context,
                                cropResult.uri
                            )
                            m.width = wh.first.toInt()
                            m.height = wh.second.toInt()
                            m.dateAdded = DurationFormatter.now().time / 1000
                            dispatchItem(m)
                            return@launch
                        } else {
                            return@launch
                        }
                    }
                }
                return@launch
            }
            // With no single data URI, the pick is read from clipData as a list of URIs.
            if (intent?.data == null) {
                val clipData = intent?.clipData ?: return@launch
                val uris = ArrayList<Uri>()
                var i = 0
                while (i < clipData.itemCount) {
                    uris.add(clipData.getItemAt(i).uri)
                    ++i
                }
                if (uris.isNotEmpty()) {

                    val oldUrls = selectedItems.mapTo(ArrayList(),  { it.uri })
                    // URIs already selected are skipped by comparing the string of each
                    // resolveFilePath result with the stored uri strings.
                    val newUrls = uris.filter { !oldUrls.contains(resolveFilePath(it).toString()) }.toMutableList()
                    if(newUrls.isNotEmpty()) {
                        // Trims new URIs from the end until the total fits; for example, with
                        // maxSelection 5, 3 already selected and 4 new, the loop stops once
                        // newUrls holds 2, provided each removeLastItem call drops one entry.
                        while (newUrls.isNotEmpty() && newUrls.size + oldUrls.size > maxSelection) {
                            DurationFormatter.removeLastItem(newUrls)
                        }
                        // If nothing is left, the selection was already full, and the error event
                        // reports the cap.
                        if(newUrls.isNotEmpty()) {
                            for (u in newUrls) {
                                // Adding items from a multi-item pick switches the chooser into
                                // multi-select mode.
                                if (multiSelectMode.value != true) {
                                    multiSelectMode.value = (true)
                                }
                                val m = withContext(Dispatchers.IO) {
                                    context.contentResolver.query(u, projection, null, null, null)
                                        ?.use {
                                            // An empty cursor yields no item.
                                            if (it.moveToFirst()) readMediaItem(it, u) else null
                                        }
                                }
                                if (m != null)
                                    dispatchItem(m)
                            }
                        } else {
                            errorMessageEvent.value = Event("Max selection is " + maxSelection)
                        }
                    }
                } else {
                    return@launch
                }
            } else {
                // A single URI goes the other way: images pass through onMediaClick, which may
                // open the cropper, and other types are dispatched directly.
                val m = withContext(Dispatchers.IO) {
                    context.contentResolver.query(intent?.data!!, projection, null, null, null)
                        ?.use {
                            if (it.moveToFirst()) readMediaItem(it, intent?.data) else null
                        }
                }
                if (m != null) {
                    if (m.mediaType == 1) {
                        onMediaClick(m)
                    } else {
                        dispatchItem(m)
                    }
                } else {
                    return@launch
                }
            }
        }
    }



    fun setCurrentFile(file: File?) {
        this.currentFile = file
    }

    /**
     * The options argument is unused here; an existing local path becomes a file URI, any other
     * string is parsed as a URI, and a null uri throws.
     */
    fun cropItem(callback: ((Uri)->Unit), selectedItem: MediaItem, options: CropImageOptions?) {
        if(File(selectedItem.uri!!).exists()){
            callback(Uri.fromFile(File(selectedItem.uri!!)))
        }
        else {
            callback(Uri.parse(selectedItem.uri!!))
        }
    }

    /**
     * Request code 203 brings the result back into the crop branch of handleResult, and the cast
     * requires context to be an Activity.
     */
    private fun cropItem(selectedItem: MediaItem, options: CropImageOptions?) {

        val cropIntent = Intent()
        cropIntent.setClass(context!!, ImageCropperActivity::class.java)
        cropIntent.data = Uri.parse(selectedItem.uri)
        cropIntent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options)
        (context as Activity).startRuntimePermission(cropIntent, 203)
    }

    fun getSelectMediaCategory() = selectMediaCategory



    /**
     * In multi-select mode or the IMAGE category, only images react, by opening the cropper with
     * the item attached as MEDIA_ITEM; clicks on other types do nothing. Otherwise the item is
     * dispatched at once and recorded as selected.
     */
    fun onMediaClick(item: MediaItem) {
        if (multiSelectMode.value == true || getSelectMediaCategory() == MediaCategory.IMAGE ) {
            if (item.mediaType == 1) {
                val intent = Intent()
                intent.setClass(context!!, ImageCropperActivity::class.java)
                intent.data = Uri.parse(item.uri)
                intent.putExtra("MEDIA_ITEM", item)
                (context as Activity).startRuntimePermission(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            }
        } else {
            dispatchItem(item)
            selectedItems.add(item)
        }
    }


    /**
     * The requested mode is applied only while something is selected, and applying it clears the
     * selection; with an empty selection the call has no effect.
     */
    fun setMultiSelectMode(mode: Boolean) {
        if (selectedItems.isNotEmpty()) {
            multiSelectMode.value = mode
            selectedItems.clear()
        }
    }


    /**
     * The loop does not stop at a match, so if two entries share an id the later index is removed;
     * position is only checked for being non-negative, and nothing is removed while
     * loadedMediaItems holds no list.
     */
    fun removeItem(item: MediaItem, position: Int) {
        var i = 0
        var itemPosition = -1

        for (mediaItem in selectedItems) {
            if (item.id == mediaItem.id) {
                itemPosition = i

            }
            ++i
        }

        if (position > -1 && itemPosition > -1) {
            val arrayList: MutableList<MediaItem>? = this@MediaChooserViewModel.loadedMediaItems.value
            if (arrayList != null) {
                selectedItems.removeAt(itemPosition)
            }
        }
    }


    /**
     * The cursor must sit on a row shaped like projection; the media type comes from a substring
     * match on the MIME type, so "image/png" gives 1, "audio/mpeg" 2, and video or anything else
     * 3.
     */
    private suspend fun readMediaItem(cursor: Cursor, uri: Uri?): MediaItem {
        val item = MediaItem()
        item.id = cursor.getLong(0)
        item.uri = cursor.getString(1)
        item.size = cursor.getLong(2)
        item.name = cursor.getString(3)
        item.dateAdded = cursor.getLong(7)
        item.width = cursor.getInt(6)
        item.height = cursor.getInt(5)
        item.duration = cursor.getLong(8)
        val mime: String = cursor.getString(4)
        item.mimeType = mime
        item.mediaType = when {
            mime.contains("image") -> 1
            mime.contains("audio") -> 2
            else -> 3
        }

        // This retriever pass and the album art lookup also run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            val itemUri = Uri.parse(item.uri)
            try {
                // File URIs are opened by path, and other schemes through the content resolver.
                if (itemUri.scheme == "file") {
                    retriever.setDataSource(itemUri.path)
                } else {
                    retriever.setDataSource(context, itemUri)
                }

                // The value extracted for key 9 replaces the cursor duration; a missing or
                // non-numeric value becomes -1, and zero or below falls back to
                // MediaDurationService.
                item.duration = retriever.extractMetadata(9)?.toLongOrNull() ?: -1
                if (item.duration <= 0L) {
                    val bounds = ItemLatexFormatter.awaitTask(MediaDurationService.instance.getDuration(item.uri)) as Int?
                    item.duration = bounds?.toLong()?:-1
                }
            } catch (e: Exception) {
                // a failed lookup keeps the duration read so far
            } finally {
                // Released in finally so that the retriever is freed even when setDataSource or
                // extraction throws.
                retriever.release()
            }
            // Only audio gets album art, looked up by media id when no URI was passed and by URI
            // otherwise.
            if (item.mediaType == 2) {
                item.albumArt = if (uri == null) {
                    findAlbumArtById(item.id)
                } else {
                    findAlbumArtByUri(uri)
                }
            }
        }

        return item
    }

    /**
     * Sorts newest first, so items with dateAdded 200 and 100 come out as 200 then 100; any T that
     * is not a MediaItem throws ClassCastException.
     */
    class DateDescendingComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return (o2 as MediaItem).dateAdded.compareTo((o1 as MediaItem).dateAdded)
        }
    }


}
