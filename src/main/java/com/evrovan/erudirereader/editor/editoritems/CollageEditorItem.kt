/*
 * Models a collage block in the editor as a list of image entries plus an uploader id, which is
 * saved to and restored from a Bundle and rendered as markup. Image entries are Parcelable so the
 * list can go into a Bundle under "collages". toHtml writes one image tag per entry, then a
 * caption tag, and wraps them in a collage tag that carries the id, entry count, alignment and
 * uploader id.
 */
package com.evrovan.erudirereader.editor.editoritems

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import java.util.UUID
import unnamed.ContentItem
import android.text.SpannableString
import unnamed.ContentTagParser
import unnamed.ContentTagParser.buildTag

/**
 * Because collages defaults to an ArrayList, collageItems returns that list directly. A
 * non-mutable list is replaced by a mutable copy on first access, so additions show up in
 * collages.
 */
data class CollageEditorItem(
    override var itemType: Int = 12,
    override var id: String = UUID.randomUUID().toString(),
    override var alignment: Int = Gravity.CENTER,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    // Left-to-right mark as placeholder content
    override var content: CharSequence = "\u200e",
    override var indentLevel: Int = 0,
    var collages: List<CollageItem> = ArrayList(),
    var uploaderUid: String = ""
) : ContentItem {

    /** The uploader's id. */
    var ownerId: String
        get() = uploaderUid
        set(value) {
            uploaderUid = value
        }

    /** The collage's images, open to additions. */
    val collageItems: MutableList<CollageItem>
        get() = (collages as? MutableList<CollageItem>) ?: collages.toMutableList().also { collages = it }

    data class CollageItem(
        val containerId: String,
        val index: Int,
        var url: String,
        val storageUid: String
    ) : Parcelable {

        /**
         * Reads the fields in the order writeToParcel writes them: string, int, string, string. A
         * null string fails here on the !! check.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(containerId)
            parcel.writeInt(index)
            parcel.writeString(url)
            parcel.writeString(storageUid)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR :  Parcelable.Creator<CollageItem?>{
            override fun createFromParcel(parcel: Parcel): CollageItem? =
                CollageItem(parcel)

            override fun newArray(size: Int): Array<CollageItem?> = arrayOfNulls(size)
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // A missing key gives an empty list rather than null.
        collages = bundle.getParcelableArrayList<CollageItem>("collages").orEmpty().toList()
        // The default argument keeps the current uploader id when the key is absent.
        uploaderUid = bundle.getString("uploaderUid", uploaderUid)
    }

    override fun saveState(bundle: Bundle) {
        // Copied into an ArrayList because putParcelableArrayList takes an ArrayList.
        bundle.putParcelableArrayList("collages", ArrayList(collages))
        bundle.putString("uploaderUid", uploaderUid)
    }

    override fun toHtml(): String {
        // When the item is empty, the caption tag below is still written, with empty content.
        val content = if (isEmpty()) ""
            else ContentTagParser.spannedToMarkup(SpannableString(caption))

        // Any gravity other than CENTER or END, such as START, renders as "left".
        val alignName = when (alignment) {
            Gravity.CENTER -> "center"
            Gravity.END -> "right"
            else -> "left"
        }

        val collageHtml = buildString {
            collages.forEach {
                append(buildTag(
                    tag = "image",
                    attributes = mutableMapOf<String, Any>(
                        "index" to it.index,
                        "url" to it.url,
                    ).apply {
                        // The sid attribute is added only for a non-empty storageUid. An entry
                        // with storageUid "" gets only index and url.
                        if (it.storageUid.isNotEmpty()) {
                            put("sid", it.storageUid)
                        }
                    }
                ))
            }
            append(buildTag(
                tag = "caption",
                content = content,
            ))
        }

        // size equals the number of image tags written above.
        return buildTag(
            tag = "collage",
            content = collageHtml,
            attributes = mapOf(
                "id" to id,
                "size" to collages.size,
                "align" to alignName,
                "uploderId" to uploaderUid,
            )
        )
    }
}
