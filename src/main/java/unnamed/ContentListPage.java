package unnamed;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * A page of the Paths tab (PathsFragment) with a user's content of the selected read path.
 */
public class ContentListPage implements FragmentCallbacks {
    public final PathsFragment fragment;
    public final UserModel user;

    public ContentListPage(PathsFragment fragment, UserModel user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        String readPath = fragment.getViewModel().getSelectedReadPath();
        return BaseFragment.newInstance(ContentListFragment.class,
                ContentListFragment.newArguments(readPath == null ? "Books" : readPath, user.getUid()));
    }
}
