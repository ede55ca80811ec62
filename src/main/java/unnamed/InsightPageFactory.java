package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;

/**
 * Builds the presenter of each page of the insight editor's pager the same way the activity does
 * for a page it pushes.
 */
public class InsightPageFactory implements PagerUtils.PageFactory {
    public final InsightEditorActivity activity;

    public InsightPageFactory(InsightEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createPagerAdapter(pageClass, savedState);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}
