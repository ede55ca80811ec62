package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

public final class PagerHelperKt {
    public static void ensurePresenter(PagerUtils.PageFactory pageFactory, Class pageClass) {
    }

    /** The page factory's default release: a factory keeps no presenters of its own to drop. */
    public static void releasePresenter(PagerUtils.PageFactory pageFactory, Class pageClass) {
    }
}
