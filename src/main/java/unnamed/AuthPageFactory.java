package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

/**
 * Builds the callbacks of each sign-in page for the pager, the same way the activity does for a
 * page it pushes.
 */
public class AuthPageFactory implements PagerUtils.PageFactory {
    public final AuthenticationActivity activity;

    public AuthPageFactory(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createPage(pageClass, savedState);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}
