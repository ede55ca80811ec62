package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * A page of the Paths tab (PathsFragment) with one insight category's insights (TopicPresenter),
 * which a long press on a category chip of the insights section opens.
 */
public class CategoryPage implements FragmentCallbacks {
    public final PathsFragment fragment;
    public final String category;

    public CategoryPage(PathsFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        TopicsModel topic = new TopicsModel();
        topic.setCategory(category);
        return TopicPresenter.newInstance(topic);
    }
}
