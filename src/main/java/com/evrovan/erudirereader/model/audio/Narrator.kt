/*
 * Describes a narration audio entry: its url, uploader uid, duration, source tag and the time it
 * was added, with addedAt defaulting to the current date. It implements Parcelable so it can be
 * passed between Android components. writeToParcel and CREATOR must keep the same field order.
 * Equality rests on url alone.
 */
package com.evrovan.erudirereader.model.audio

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.util.Date

import unnamed.DateUtils

data class Narrator(
    var url: String = "",
    var uploaderUid: String = "",
    var duration: Long = 0L,
    var source: String = "",
    var addedAt: Date = DateUtils.currentDate()
) : Parcelable {

    companion object {
        /**
         * Known values for source; the class itself never checks source against them.
         */
        const val SOURCE_GOOGLE_TEXT_TO_SPEECH = "google_text_to_speech"
        const val SOURCE_CUSTOM = "custom"

        @JvmField
        val CREATOR: Parcelable.Creator<Narrator> = object : Parcelable.Creator<Narrator> {
            // Reads url, uploaderUid, duration, source and addedAt in the exact order
            // writeToParcel writes them. If one side changes without the other, fields get the
            // wrong values or the cast to Date fails.
            override fun createFromParcel(source: Parcel): Narrator {
                return Narrator(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readString()!!,
                    source.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<Narrator?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(this.url)
        parcel.writeString(this.uploaderUid)
        parcel.writeLong(this.duration)
        parcel.writeString(this.source)
        parcel.writeSerializable(this.addedAt)
    }

    override fun equals(other: Any?): Boolean {
        // Two narrators with the same url but different durations or sources count as equal, so a
        // HashSet keeps only the first one added.
        if (other !is Narrator) return false
        return TextUtils.equals(url, other.url)
    }

    // Equality is by url only, so the hash must depend on url only
    override fun hashCode(): Int {
        return url.hashCode()
    }


}
