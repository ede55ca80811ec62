package unnamed;

import com.evrovan.erudirereader.home.MainActivity;

/**
 * The main screen's tabs (Home, Paths, Q&A), as MainActivity.buildTabs lists them.
 */
public final class MainTabsFactory implements ModelTransformer {
    public static final MainTabsFactory INSTANCE = new MainTabsFactory();

    @Override
    public TabList transform(TabList model) {
        return MainActivity.buildTabs(model);
    }
}
