package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.details.SlidePager;

/**
 * Contract a slide page uses to query and drive its host: items, pager, selection, loading and
 * enabled state.
 */
public interface SlideHost {
    SlideItem getItem(int position);

    SlideModel getModel();

    SlidePager getPager();

    boolean isFirstPage();

    boolean isItemCached(int position);

    boolean isItemVisible(int position);

    boolean isLastPage();

    boolean isRefreshing();

    void reset();

    void selectItem(int position);

    void setEnabledState(boolean enabled);

    void setItemSelected(int position, boolean selected);

    void setLoading(boolean loading);

    void showNext();
}
