/*
 * Backs a media picker by paging rows from the external MediaStore files table into LiveData,
 * keeping a selection list and routing taps to open, toggle or error events. loadOnDeviceMedias
 * queries pageSize rows starting at offset and turns each row into an item through readMediaItem
 * and makeMediaFileWith. It then appends the items to mediasState and advances offset, and
 * canLoadMore gates the next page. Selection changes go through addSelectedItem, which toggles by
 * uri, respects maxSelection and posts added or removed positions. Size limits depend on the
 * subscription check. mediaTypeSelection must be rebuilt whenever mediaTypes changes, since page
 * loads recognise themselves by comparing against it.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair

/**
 * A view model that lets users select media from their device.
 */
class MediaChooserViewModel(
    mediaTypes: IntArray,
    allowMultiSelection: Boolean,
    maxSelection: Int,
    private val context: Context,
    private var allowSubscriptionCheck: Boolean
) : ViewModelBase() {
    /**
     * Wraps a list load as a state plus optional data and message. canLoadMore and isLoading read
     * the state to tell a page in flight from a finished one.
     */
    data class Resource<out T>(
        val state: State,
        val data: T? = null,
        val message: String? = null
    ) {
        companion object {
            /**
             * success defaults the message to an empty string, while loading leaves it null.
             */
            fun <T> success(data: T, message: String = ""): Resource<T> =
                Resource(State.SUCCESS, data, message)

            fun <T> loading(data: T): Resource<T> =
                Resource(State.LOADING, data)
        }

        enum class State { SUCCESS, ERROR, LOADING }
    }

    /**
     * Handle to the page load in progress; each new load cancels the previous one through it.
     */
    private var loadJob: Job? = null
    /**
     * Selected items in selection order. Entries are matched by uri, not id, and an entry's index
     * here is what the add and remove events report.
     */
    private val selectedItems = mutableListOf<UploadResult>()

    private var mediaTypes: IntArray = mediaTypes

    private var maxSelection: Int = maxSelection
    private var currentFile: File? = null
    private var allowMultiSelection: Boolean = allowMultiSelection
    /**
     * Selection clause over MEDIA_TYPE for the requested types. It is assigned in init and rebuilt
     * in setMediaTypesAndReload, and loadMediasFrom compares against it to tell page loads from
     * searches.
     */
    private var mediaTypeSelection: String
    private val pageSize = 20 // Items to load per page
    /**
     * Count of items appended so far. It is the start row of the next page and stays a multiple of
     * pageSize while more pages may exist.
     */
    private var offset = 0

    /**
     * Newest rows come first, so paging forward by offset walks back in time.
     */
    private val sortOrder = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
    private val internalUri = MediaStore.Files.getContentUri("internal")
    private val externalUri = MediaStore.Files.getContentUri("external")

    fun cancelLoad(){
        loadJob?.cancel()
    }
    /**
     * Starting from offset 0 makes loadOnDeviceMedias begin a fresh list instead of appending.
     */
    fun reset() {
        offset = 0
        loadOnDeviceMedias()
    }

    fun getAllowMultiSelection(): Boolean = allowMultiSelection
    fun getContext(): Context = context
    fun getPageSize(): Int = pageSize
    fun getMaxSelection(): Int = maxSelection
    fun getOffset(): Int = offset

    fun getCurrentFile(): File? = currentFile

    fun setOffset(newOffset: Int) {
        offset = newOffset
    }

    fun setCurrentFile(file: File?) {
        currentFile = file
    }

    /**
     * With the check disabled the user counts as subscribed, so the premium limits apply.
     */
    fun isSubscriptionValid(): Boolean {
        return if (allowSubscriptionCheck) SubscriptionChecker.check(context) else true
    }

    /**
     * Posts the currently loaded list as a one-off event and shows the selection view.
     */
    fun openSelection(position: Int) {
        mediasEvent.value = Event(mediasState.value?.data ?: emptyList())
        showSelection.value = true
    }

    fun hideSelection() {
        showSelection.value = false
    }

    fun loadMore() {
        if (canLoadMore()) {
            loadOnDeviceMedias()
        }
    }

    /**
     * Loads the page that starts at offset and appends it to the list in mediasState.
     */
    private fun loadOnDeviceMedias() {
        // Cancelling first keeps a superseded load from appending a stale page after this one
        // starts.
        loadJob?.cancel()

           loadJob = viewModelScope.launch {
        try {
            coroutineScope {

                val medias = mediasState.value
                // A later page keeps the loaded list, while offset 0 starts an empty one, so reset
                // and a type change discard the old rows.
                val medias_ = if (medias?.data != null && offset > 0) {
                    medias.data.toMutableList()
                } else mutableListOf()
                // The LOADING state blocks canLoadMore until this load finishes or fails.
                mediasState.value = Resource.loading(medias_)

                // Pages are read only from the external volume.
                val externalMediaDeferred = async {
                    loadMediasFrom(externalUri, mediaTypeSelection)
                }

                val allMedias = mutableListOf<UploadResult>()
                allMedias.addAll(externalMediaDeferred.await())
                // Re-sorts the page newest first; rows with no date carry -1 and end up last.
                if(allMedias.size > 1) {
                    allMedias.sortWith(compareByDescending { it.dateAdded })
                }

                // The base list is read again after the await, so it is the list published as
                // LOADING above.
                val loadedMedias = mediasState.value?.data?.toMutableList() ?: mutableListOf()
                // A load cancelled during the query neither appends items nor moves offset.
                if (isActive) {
                    loadedMedias.addAll(allMedias)
                    offset += allMedias.size
                    mediasState.value = Resource.success(loadedMedias)
                }
            }

        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation from being handled as a load error below.
            throw e
        } catch (e: Exception) {

            // Any other failure republishes the list so far as SUCCESS, which clears LOADING so
            // that canLoadMore is no longer blocked by it.
            val medias = mediasState.value
            val medias_ = if (medias?.data != null) {
                medias.data.toMutableList()
            } else mutableListOf()

            // Handle error
            mediasState.value = Resource.success(medias_)
        }
            }

    }

    /**
     * True only while a later page is loading; a load of the first page, at offset 0, doesn't
     * count.
     */
    fun isLoading(): Boolean{
        return (offset > 0 && mediasState.value?.state == Resource.State.LOADING)
    }

    /**
     * After three full pages of 20, offset 60 leaves remainder 0 and another page may load. A last
     * page of 13 items after offset 40 gives 53, remainder 13, and paging stops. Offset 0 always
     * passes the first test.
     */
    fun canLoadMore(): Boolean {
        return (offset % pageSize == 0 && mediasState.value?.state != Resource.State.LOADING)
    }

    fun updateScrollDirection(down: Boolean) {
        // A missing value counts as downward, and only a real change is posted, so observers don't
        // receive repeats.
        val currentDown = onScrollDirectionChanged.value ?: true
        if (down != currentDown) {
            onScrollDirectionChanged.value = down
        }
    }

    fun emitMediaClick(media: UploadResult) {
        mediaClickEvent.value = Event(media)
    }

    fun toggleSelection(mediaItem: UploadResult) {
        // Outside multi-select mode, images whose uri doesn't contain gif toggle a single preview
        // selection; every other item goes through dispatchItem.
        if (mediaItem.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && multiSelectMode.value == false && !mediaItem.uri.contains("gif")) {

            val selectedEvent = selectedItemEvent.value
            if (selectedEvent != null) {
                // extra is read as the Boolean that addSelectedItem returned when the previous
                // event was posted: true when the item was added or refused at the limit, false
                // when it was removed.
                val previousItem = selectedEvent.content!!

                // The previous preview is still selected, so this call toggles it off. Tapping A
                // and then B removes A and selects B; tapping B again removes it and clears the
                // event.
                if (selectedEvent.extra as Boolean) {

                    addSelectedItem(previousItem)

                    if (previousItem.id != mediaItem.id) {
                        selectedItemEvent.value = Event(mediaItem, addSelectedItem(mediaItem))
                    } else {
                        selectedItemEvent.value = null
                    }
                } else {
                    selectedItemEvent.value = Event(mediaItem, addSelectedItem(mediaItem))
                }
            } else {
                selectedItemEvent.value = Event(mediaItem, addSelectedItem(mediaItem))
            }
        } else {
            dispatchItem(mediaItem)
        }
    }

    /**
     * Turns multi-select on and appends the first item directly; later taps toggle through
     * addSelectedItem.
     */
    fun startMultiSelection(item: UploadResult) {
        multiSelectMode.value = true
        selectedItems.add(item)
        selectAddedEvent.value = Pair(selectedItems.size - 1, item)
    }

    /**
     * Toggles an item by uri. A removal returns false and reports the index the item had; an
     * addition returns true and reports the new last index. At the limit nothing is added, an
     * error is posted and it still returns true, for example for a fourth item with maxSelection
     * 3.
     */
    fun addSelectedItem(item: UploadResult): Boolean{
        // Check if item is already selected
        val itemIndexToRemove = selectedItems.indexOfFirst { it.uri == item.uri }
        if (itemIndexToRemove >= 0) {
            val removedItem = selectedItems.removeAt(itemIndexToRemove)
            selectRemovedEvent.value = Pair(itemIndexToRemove, removedItem)
            // Removing the last selected item leaves multi-select mode.
            if(selectedItems.isEmpty()) multiSelectMode.value = false
            return false
        } else {
            if (selectedItems.size < maxSelection) {
                selectedItems.add(item)
                selectAddedEvent.value =
                    Pair(selectedItems.size - 1, item)
            } else {
                errorMessageEvent.value = Event("Max selection is $maxSelection")
            }
            return true
        }
    }

    fun isSelected(mediaItem: UploadResult): Boolean{
        return selectedItems.any{ it.uri == mediaItem.uri }
    }

    /**
     * All of these fields are written through value, which LiveData only accepts on the main
     * thread.
     */
    private val mediasState = MutableLiveData<Resource<List<UploadResult>>>()
    private val mediasEvent = MutableLiveData<Event<List<UploadResult>>>()
    private val toggleSelectEvent = MutableLiveData<Event<UploadResult>>()
    private val onScrollDirectionChanged = MutableLiveData<Boolean>(true)
    private val selectedItemEvent = MutableLiveData<Event<UploadResult>>()
    private val multiSelectMode = MutableLiveData<Boolean>(false)
    private val showSelection = MutableLiveData<Boolean>(false)
    private val openItemEvent = MutableLiveData<Event<UploadResult>>()
    private val selectAddedEvent = MutableLiveData<Pair<Int, UploadResult>>()
    private val selectRemovedEvent = MutableLiveData<Pair<Int, UploadResult>>()
    private val mediaClickEvent = MutableLiveData<Event<UploadResult>>()
    private val errorMessageEvent = MutableLiveData<Event<String>>()

    /**
     * Columns that makeMediaFileWith reads; the picker query in handlePickerResult asks for the
     * same set.
     */
    private val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.MediaColumns.TITLE,
    )

    /**
     * mediaTypeSelection must be built before the first load, which compares against it. That load
     * is launched during construction, so every property it reads is declared above this block.
     */
    init {

        mediaTypeSelection = buildMediaTypeSelection()

        loadOnDeviceMedias()
    }

    fun clearSelection() {
        selectedItems.clear()
        currentFile = null
        multiSelectMode.value = false
        showSelection.value = false
    }

    /**
     * Returns the backing list itself, so callers see later changes to it.
     */
    fun getSelectedItems(): List<UploadResult> = selectedItems

    fun getMediasState(): MutableLiveData<Resource<List<UploadResult>>> = mediasState

    fun getSelectedItemEvent(): MutableLiveData<Event<UploadResult>> = selectedItemEvent

    fun getMediaClickEvent(): MutableLiveData<Event<UploadResult>> = mediaClickEvent

    fun getSelectAddedEvent(): MutableLiveData<Pair<Int, UploadResult>> = selectAddedEvent
    fun getSelectRemovedEvent(): MutableLiveData<Pair<Int, UploadResult>> = selectRemovedEvent

    fun getErrorMessageEvent(): MutableLiveData<Event<String>> = errorMessageEvent
    fun getScrollDirection(): LiveData<Boolean> = onScrollDirectionChanged

    fun getShowSelection(): LiveData<Boolean> = showSelection

    fun getMultiSelectMode(): LiveData<Boolean> = multiSelectMode

    fun getMediasEvent(): MutableLiveData<Event<List<UploadResult>>> = mediasEvent

    fun getToggleSelectEvent(): MutableLiveData<Event<UploadResult>> = toggleSelectEvent


    fun getOpenItemEvent(): MutableLiveData<Event<UploadResult>> = openItemEvent

    /**
     * Only types listed in sizeLimited are checked. The limit comes from the premium or free
     * table, depending on the subscription check.
     */
    fun isWithinSizeLimit(media: UploadResult): Boolean {
        val type = MediaTypeConfig.typeName(media.mediaType)
        val subscribed = isSubscriptionValid()

        if (type in MediaTypeConfig.sizeLimited) {
            val limits = if (subscribed) MediaTypeConfig.premiumLimits else MediaTypeConfig.freeLimits
            val limit = limits[type] ?: error("")
            if (media.size > limit) {
                return false
            }
        }

        return true
    }

    /**
     * Posts a size error only when the item is over its limit and its mimeType is empty. Otherwise
     * multi-select mode routes the item to toggleSelectEvent and normal mode routes it to
     * openItemEvent.
     */
    fun dispatchItem(item: UploadResult){
        if(!isWithinSizeLimit(item) && item.mimeType.length <= 0){
            errorMessageEvent.value = Event(getSizeLimitMessage(item.mediaType) as String)
        }else if (multiSelectMode.value == true) {
            toggleSelectEvent.value = Event(item)
        } else {
            openItemEvent.value = Event(item)
        }
    }

    // ── Media type helpers ────────────────────────────────────────────────────

    private fun matchesMediaType(type: String?): Boolean {

        if (type == null) {
            return false
        }

        if (type.isEmpty()) {
            return false
        }

        // This is a substring test, so a type name found anywhere in the MIME string is enough to
        // match.
        val typeNames = mediaTypes.map { MediaTypeConfig.typeName(it) }
        return typeNames.any { type.contains(it) }
    }

    private fun buildMediaTypeSelection(): String {
        val b = StringBuilder()
        appendMediaTypeClause(b)
        return b.toString()
    }

    /**
     * Joins one equality per requested type with OR: types 1 and 3 give media_type=1 OR
     * media_type=3, and an empty array gives an empty string.
     */
    private fun appendMediaTypeClause(b: StringBuilder) {
        mediaTypes.forEachIndexed { i, type ->
            b.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=").append(type)
            if (i < mediaTypes.size - 1) b.append(" OR ")
        }
    }

    // ── Size-limit / subscription ─────────────────────────────────────────────

    private fun getSizeLimitMessage(mediaType: Int): CharSequence {
        val normalType = MediaTypeConfig.typeName(mediaType)
        // The limit shown follows the same subscription rule as isWithinSizeLimit.
        val sizeLimit = MediaTypeConfig.sizeLimit(normalType, isSubscriptionValid())
        val sb = StringBuilder()
        sb.append("Sorry, This $normalType exceeds allowed size limit of ${FileSizeFormatter.format(sizeLimit, 0)}.")
        if (!isSubscriptionValid()) sb.append(Html.fromHtml("<b>Upgrade</b> to premium to increase size limit"))

        return sb.toString()
    }

    fun setAllowSubscriptionCheckValue(value: Boolean){
        allowSubscriptionCheck = value
    }

    /**
     * Search results are posted to mediasEvent rather than mediasState, so the paged list and
     * offset stay untouched. The search query itself reads the first pageSize rows, whatever the
     * current offset is.
     */
    suspend fun onSearch(query: String) {
        withContext(Dispatchers.Main) {
            val medias = searchMedias(query)
            if (isActive) mediasEvent.value = Event(medias)
        }
    }

    /**
     * Runs the query on the IO dispatcher, so onSearch can post its result from the main thread.
     */
    private suspend fun searchMedias(query: String): List<UploadResult> = withContext(Dispatchers.IO) {
        loadMediasFrom(externalUri, buildSearchSelection(query))
    }

    /**
     * The type filter is wrapped in parentheses so its ORs don't bind with the AND. Single quotes
     * are doubled for the SQL literal, so O'Neil becomes '%O''Neil%', which is matched against
     * TITLE or DISPLAY_NAME.
     */
    private fun buildSearchSelection(query: String) = buildString {
        append("(")
        appendMediaTypeClause(this)
        append(")")
        append(" AND ")
        append("(")
        append("${MediaStore.MediaColumns.TITLE} LIKE ")
        append("'%${query.replace("'", "''")}%'")
        append(" OR ")
        append("${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ")
        append("'%${query.replace("'", "''")}%'")
        append(")")
    }

    // ── MediaStore I/O ────────────────────────────────────────────────────────

    private suspend fun loadMediasFrom(
        uri: Uri,
        selection: String?
    ): List<UploadResult> = withContext(Dispatchers.IO) {

        val list = mutableListOf<UploadResult>()

        val resolver = context.contentResolver
        // Paging is done through the provider's "limit" query parameter as "offset,count". For
        // example, with offset 40 and pageSize 20 the query is "limit=40,20", which returns rows
        // 41 to 60 in sortOrder.
        // Search selections always read from the first row.
        val start = if (selection == mediaTypeSelection) offset else 0
        val newUri = uri.buildUpon()
            .encodedQuery("limit=${start}," + pageSize)
            .build()

        val cursor: Cursor? =
            resolver.query(newUri, projection, selection, null, sortOrder)

        cursor?.use {
            it.moveToFirst()
            // Rows are read by position. Rows that readMediaItem returns as null are dropped, so
            // the list can be shorter than the cursor.
            for (j in 0..<it.count) {
                it.moveToPosition(j)

                val mediaItem = readMediaItem(it)
                mediaItem?.let { item -> list.add(item) }
            }
        }

        // Returns a read-only copy of the collected list.
        return@withContext list.toList()
    }

    /**
     * Returns an empty string for id -1 or when neither volume yields album art.
     */
    private suspend fun findAlbumArtWith(mediaId: Long): String = withContext(Dispatchers.IO) {
        if (mediaId == -1L) {
            return@withContext ""
        }

        // Look the album up on external storage first, then on internal storage
        findAlbumIdFor(mediaId, "external")?.let { albumId ->
            findAlbumArtById(albumId, "external")?.let { return@withContext it }
        }

        val albumArt = findAlbumIdFor(mediaId, "internal")?.let { albumId ->
            findAlbumArtById(albumId, "internal")
        }
        return@withContext albumArt ?: ""
    }

    /**
     * Returns the ALBUM_ID of the audio row with this id on the given volume, or null when the
     * query fails, finds no row, lacks the column or holds null.
     */
    private fun findAlbumIdFor(mediaId: Long, volume: String): Long? {
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Media.getContentUri(volume),
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID
            ),
            MediaStore.Audio.Media._ID + "=" + mediaId,
            null,
            null
        )

        return cursor?.use {
            if (it.count == 0) {
                return@use null
            }
            it.moveToFirst()
            val index = it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
            if (index != -1 && !it.isNull(index)) it.getLong(index) else null
        }
    }

    /**
     * Returns the album's ALBUM_ART path as a file URI string, or null when the query fails, finds
     * no row, lacks the column or holds null.
     */
    private fun findAlbumArtById(albumId: Long, volume: String): String? {

        var albumArt: String? = null

        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Albums.getContentUri(volume),
            arrayOf( // Which columns to return
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM_ART
            ),
            MediaStore.Audio.Albums._ID + "=" + albumId,  // Selection clause
            null,       // No selection arguments
            null        // Default sort order
        )

        // use accepts a null cursor, so the failed query is handled in the first branch below.
        cursor.use {

            if (it == null) {
                // Query failed
            } else if (it.count == 0) {
                // No album art found
            } else {
                it.moveToFirst()

                val index: Int = it.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)

                if (index == -1) {
                    // Album art column not found
                } else {
                    val albumArtPath: String? = if (it.isNull(index)) null else it.getString(index)

                    if (albumArtPath != null) {
                        val albumArtFile = File(albumArtPath)
                        val albumArtUri = Uri.fromFile(albumArtFile)
                        albumArt = albumArtUri.toString()
                    }
                }
            }
        }
        return albumArt
    }

    /**
     * Reads ALBUM_ID from the first row of uri and looks up its art on the external volume only;
     * an empty string means none was found.
     */
    private suspend fun findAlbumArtWith(uri: Uri): String = withContext(Dispatchers.IO) {
        val cursor = context.contentResolver.query(
            uri, arrayOf<String>(MediaStore.Audio.Media.ALBUM_ID),
            null,
            null,
            null
        )
        var albumArt: String? = ""

        cursor.use {
            if(it != null){
                it.moveToFirst()
                val index = it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)

                if(index != -1){
                    val id = it.getLong(index)
                        albumArt = findAlbumArtById(id, "external")
                }
            }
        }

        return@withContext albumArt ?: ""
    }

    /**
     * With no uri given, externalUri is the value that makeMediaFileWith passes to
     * resolveFilePath.
     */
    private suspend fun readMediaItem(cursor: Cursor, uri: Uri? = null): UploadResult? = withContext(Dispatchers.IO) {
        return@withContext makeMediaFileWith(cursor, uri ?: externalUri)
    }

    // ── State setters ─────────────────────────────────────────────────────────

    fun setMediaTypesAndReload(
        mediaTypes: IntArray,
        allowMultiSelection: Boolean,
        maxSelection: Int
    ) {
        // Arrays are compared by content, since != on IntArray would compare references.
        val typesChanged = !mediaTypes.contentEquals(this.mediaTypes)
        val changed =
            typesChanged || this.allowMultiSelection != allowMultiSelection || maxSelection != this.maxSelection

        if (changed) {
            this.mediaTypes = mediaTypes
            this.mediaTypeSelection = buildMediaTypeSelection()
            this.maxSelection = maxSelection
            this.allowMultiSelection = allowMultiSelection
            // Only a type change resets offset and empties the list, so the reload starts at the
            // first row. A change to the selection settings alone keeps offset, and the reload
            // appends the next page.
            if (typesChanged) {
                this.offset = 0
                cancelLoad()
                mediasState.value = Resource.success(emptyList())
            }
            loadOnDeviceMedias()
        }
        // Clears any single-image preview selection on every call, whether or not anything
        // changed.
        selectedItemEvent.value = null
    }

    /**
     * Reads the first row of the picked URI and routes it like a tap; with no URI the job ends
     * without effect. The URI is passed on so makeMediaFileWith can resolve a path when DATA is
     * empty.
     */
    fun handlePickerResult(resultCode: Int, data: Intent?): Job = viewModelScope.launch {
        val uri = data?.data ?: return@launch
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                readMediaItem(it, uri)?.let { item -> dispatchItem(item) }
            }
        }
    }

    /**
     * Turns a URI into a file URI string when a local path is found, and otherwise returns the
     * URI's own string; null input returns null.
     */
    fun resolveFilePath(uri: Uri?): String? {

        if (uri == null) {
            return null
        }

        val uri = uri
        val context = context
        val authority = uri.authority!!
        val scheme = uri.scheme
        var result: String? = null

        if (DocumentsContract.isDocumentUri(context, uri)) {

            val docId = DocumentsContract.getDocumentId(uri)
            // Document ids have the form type:path, so primary:DCIM/a.jpg gives type primary and
            // path DCIM/a.jpg. An id without a colon, such as 17, leaves both empty.
            val split =
                docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val type = if (split.size > 1) split[0] else ""
            val path =
                if (split.size > 1) split[1] else ""

            if (authority.equals("com.android.externalstorage.documents", ignoreCase = true)) {
                if (type.equals("primary", ignoreCase = true)) {
                    result = String.format(
                        Locale.US,
                        "%s/%s",
                        Environment.getExternalStorageDirectory(),
                        path
                    )
                }
            } else if (authority.equals("com.android.providers.downloads.documents", ignoreCase = true)) {
                // A downloads id with the "raw" prefix already carries an absolute path. Any other
                // id is parsed as a number, and a non-numeric id falls back to the document URI.
                if (type.equals("raw", ignoreCase = true)) {
                    result = path
                } else {
                    try {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            docId.toLong()
                        )
                        result = UriResolver.resolve(
                            context,
                            contentUri,
                            MediaStore.MediaColumns.DATA,
                            null,
                            null
                        )
                    } catch (ignore: Exception) {
                        // When the id isn't numeric or the lookup throws, the document URI itself
                        // is queried; a second failure leaves result null.
                        try {
                            result = UriResolver.resolve(
                                context,
                                uri,
                                MediaStore.MediaColumns.DATA,
                                null,
                                null
                            )
                        } catch (ignore2: Exception) {
                        }
                    }
                }
            } else if (authority.equals("com.android.providers.media.documents", ignoreCase = true)) {
                // Media documents name their table in the type, so image:42 queries the images
                // table for _id 42. Any other type leaves contentUri null and result unset.
                var contentUri: Uri? = null
                if (type.equals("audio", ignoreCase = true)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else if (type.equals("image", ignoreCase = true)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if (type.equals("video", ignoreCase = true)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(path)
                if (contentUri != null) result = UriResolver.resolve(
                    context,
                    contentUri,
                    MediaStore.MediaColumns.DATA,
                    selection,
                    selectionArgs
                )
            }
        } else if (scheme!!.equals("content", ignoreCase = true)) {
            result = UriResolver.resolve(
                context,
                uri,
                MediaStore.MediaColumns.DATA,
                null,
                null
            )
        } else if (scheme.equals("file", ignoreCase = true)) {
            result = uri.path
        }

        if (result == null || result.isEmpty()) {
            result = uri.toString()
        } else {
            result = Uri.fromFile(File(result)).toString()
        }

        return result
    }

  /**
   * Builds an UploadResult from the cursor's current row, or returns null when the row's type is
   * neither requested nor matched by its MIME type. uri is used only when the DATA column is
   * empty.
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
    val mediaType = if (mediaTypeColumnIndex == -1 || cursor.isNull(mediaTypeColumnIndex)) null else cursor.getInt(mediaTypeColumnIndex)
    val mimeType = (if (cursor.isNull(mimeColumnIndex)) null else cursor.getString(mimeColumnIndex)) ?: "unknown"
    // A row without MEDIA_TYPE is always accepted and later typed from its MIME string; otherwise
    // the row needs a requested type or a MIME match.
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
    // A null id gets random bits so the item still has an id; selection matches items by uri, not
    // by id.
    media.id =
      if (cursor.isNull(mediaIdColumnIndex)) {
        UUID.randomUUID().mostSignificantBits
      } else {
        cursor.getLong(
          mediaIdColumnIndex,
        )
      }
    // The title falls back to DISPLAY_NAME and then to the fixed text.
    var title = if (cursor.isNull(titleColumnIndex)) null else cursor.getString(titleColumnIndex)
    if (title == null) {
      title = if (cursor.isNull(displayNameColumnIndex)) null else cursor.getString(displayNameColumnIndex)
    }
    media.title = title ?: "unTitled"
    media.mediaType = mediaType ?: MediaTypeConfig.fromMimeType(mimeType)
    media.mimeType = mimeType
    val path = if (cursor.isNull(dataColumnIndex)) null else cursor.getString(dataColumnIndex)
    media.uri =
      path?.let {
        // Explicitly add the file scheme to the URL
        Uri.fromFile(File(path)).toString()
      } ?: resolveFilePath(
        uri,
      ) ?: throw Exception(
        "Could not get Uri",
      )
    // An unknown size or date becomes -1, and a -1 date sorts after every dated row in the
    // newest-first orders.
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
        AppUtils.imageSize(
          context = context,
          uri = Uri.parse(
            media.uri,
          ),
        )
      media.width = bitmapSize[0]
      media.height = bitmapSize[1]
      if (media.width == 0) {
        media.width = 500
        media.height = 500
      }
    }

    // Audio and video items are handed, together with the column indexes, to MediaDurationLoader
    // on the Default dispatcher. withContext waits for that block before the item is returned.
    if (media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO || media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
      withContext(Dispatchers.Default) {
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
   * A blank query returns the loaded list. Otherwise the internal and external volumes are queried
   * in parallel with the search selection, so both start at row 0. The results are merged and
   * sorted newest first, and any failure yields an empty list.
   */
  private suspend fun searchOnDevice(query: String): List<UploadResult> {
    return if (query.isEmpty() || query.isBlank()) {
      mediasState.value?.data ?: emptyList()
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
   * Orders items newest first by swapping the arguments. compare with o1 dated 200 and o2 dated
   * 100 evaluates compareValues(100, 200), which is negative, so the newer item sorts first.
   */
  class DateAddedComparator : Comparator<UploadResult> {
    override fun compare(
      o1: UploadResult,
      o2: UploadResult,
    ) = compareValues(o2.dateAdded, o1.dateAdded)
  }
}
