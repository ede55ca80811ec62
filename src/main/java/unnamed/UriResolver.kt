package unnamed

import android.content.Context
import android.net.Uri

/** Reads one column of the first row that a content query gives. */
object UriResolver {
    fun resolve(context: Context, uri: Uri, column: String, selection: String?, selectionArgs: Array<String>?): String? {
        context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(column)
                if (index != -1 && !it.isNull(index)) return it.getString(index)
            }
        }
        return null
    }
}
