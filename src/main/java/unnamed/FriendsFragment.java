/*
 * Sets up the people page of the find-friends screen. On start it writes the find-people title
 * into the activity's included header, and when asked for a page it creates a FindFriendsFragment.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;

/**
 * The find-friends screen's first page: the people to follow, under the screen's title.
 */
public class FriendsFragment implements FragmentCallbacks {
    public final FindFriendsActivity activity;
    public final boolean replace;

    public FriendsFragment(FindFriendsActivity activity, boolean replace) {
        this.activity = activity;
        this.replace = replace;
    }

    @Override
    public void onStart() {
        activity.binding.includedBinding.title.setText(activity.getResources().getString(R.string.find_people));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // pageClass is ignored, so every page made here is a FindFriendsFragment.
        return new FindFriendsFragment();
    }
}
