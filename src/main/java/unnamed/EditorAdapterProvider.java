/*
 * Adapts a TopicDetailFragment to the Callback2Util.EditorHost interface by handing out the
 * fragment's adapter field.
 */
package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;

/** Supplies the content editor adapter held by the owner. */
public final class EditorAdapterProvider implements Callback2Util.EditorHost {
    private final TopicDetailFragment owner;
    public EditorAdapterProvider(TopicDetailFragment owner) { this.owner = owner; }
    /**
     * Reads the field on each call, so it returns whichever adapter the owner holds at that
     * moment.
     */
    @Override public final ContentEditorAdapter getAdapter() { return owner.adapter; }
}
