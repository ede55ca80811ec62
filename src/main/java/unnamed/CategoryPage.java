package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * A page of the Paths tab (MainFragment2) with one insight category's insights (TopicPresenter),
 * which a long press on a category chip of the insights section opens.
 */
public class CategoryPage implements FragmentCallbacks {
    public final MainFragment2 fragment;
    public final String category;

    public CategoryPage(MainFragment2 fragment, String category) {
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
