package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a pager starts with, in order; a ModelTransformer fills it.
 */
public class TabList {
    public final List<TabInfo> tabs = new ArrayList<>();
    /** The same list under the name the related-content pager fills (RelatedContentFragment). */
    public final List<TabInfo> pages = tabs;

    /** Adds a page; returns this list (MainFragment fills it in a loop). */
    public TabList addTab(Class<? extends BaseFragment> fragmentClass, android.os.Bundle args, CharSequence title) {
        tabs.add(new TabInfo(fragmentClass, args, title));
        return this;
    }
}
