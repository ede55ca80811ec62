/*
 * Supplies the insight editor's content page: any requested page class yields an EditorFragment on
 * InsightEditorViewModel, and onStart does nothing.
 */
package unnamed;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;

/**
 * The insight editor's content page: the editor on the activity's InsightEditorViewModel.
 */
public class EditInsightPage implements FragmentCallbacks {
    public final InsightEditorActivity activity;

    public EditInsightPage(InsightEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // pageClass is ignored, and the stored activity isn't used here.
        return EditorFragment.create(InsightEditorViewModel.class);
    }
}
