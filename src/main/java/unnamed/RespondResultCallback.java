package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;

/**
 * The insight page's editor list, where a response the page was opened with is scrolled to and
 * highlighted.
 */
public class RespondResultCallback implements Callback2Util.EditorHost {
    public final TopicDetailFragment fragment;

    public RespondResultCallback(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ContentEditorAdapter getAdapter() {
        return fragment.adapter;
    }
}
