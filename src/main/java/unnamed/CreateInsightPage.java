package unnamed;

import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;

/**
 * The insight editor's info page: the insight form on the topic being edited.
 */
public class CreateInsightPage implements FragmentCallbacks {
    public final InsightEditorActivity activity;

    public CreateInsightPage(InsightEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return CreateInsightFragment.newInstance(activity, activity.viewModel.getTopic());
    }
}
