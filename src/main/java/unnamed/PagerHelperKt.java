package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

public final class PagerHelperKt {
    public static void ensurePresenter(PagerUtils.PageFactory pageFactory, Class pageClass) {
    }
}
