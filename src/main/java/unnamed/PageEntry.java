package unnamed;

import android.os.Bundle;

/**
 * A pager page under the name the related-content pager uses (RelatedContentFragment): the page's
 * fragment class, its arguments and its tab title.
 */
public class PageEntry extends TabInfo {
    public PageEntry(Class<? extends BaseFragment> fragmentClass, Bundle args, CharSequence title) {
        super(fragmentClass, args, title);
    }
}
