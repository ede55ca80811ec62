/*
 * Gives callers that need an EditorHost the content adapter of a ReadBookFragment, reading the
 * fragment's contentAdapter field on each call instead of keeping its own copy.
 */
package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

public final class ReadBookEditorProvider implements Callback2Util.EditorHost
{
    private final ReadBookFragment readBookFragment;

    public ReadBookEditorProvider(ReadBookFragment readBookFragment)
    {
        this.readBookFragment = readBookFragment;
    }

    @Override
    public final ContentEditorAdapter getAdapter()
    {
        return readBookFragment.contentAdapter;
    }
}
