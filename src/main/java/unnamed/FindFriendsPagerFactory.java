/*
 * Supplies the find-friends pager with its pages by asking the owning activity to create each
 * fragment; releasing a page does nothing.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;

public final class FindFriendsPagerFactory implements PagerUtils.PageFactory {
    private final FindFriendsActivity activity;

    public FindFriendsPagerFactory(FindFriendsActivity activity) {
        this.activity = activity;

    }

    @Override
    public final FragmentCallbacks createPresenter(Class kClass, Object key) {
        // The class and key pass straight to the activity, which builds the page.
        return activity.createFragment(kClass, key);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> fragmentClass) {
        // The pages keep nothing that needs releasing.
    }
}
