/*
 * Contract for the host of a slide story viewer. It exposes the slide model, its items and the
 * pager, and answers which page is current or active and whether it is locked. It also accepts
 * navigation, pause and resume, visibility and back-press calls from the pages.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.details.SlidePager;

public interface SlideHost {
    SlideItem getItem(int position);

    SlideModel getSlideModel();

    SlidePager getSlidePager();

    boolean goBack();

    boolean onBackPressed();

    boolean isLocked();

    boolean isCurrentPage(int position);

    boolean isPageActive(int position);

    void pauseStories();

    void resumeStories();

    void goForward();

    void goBackward();

    void setStoryPosition(int position, boolean shouldPauseOnCurrent);

    void setHiddenState(boolean hidden);

    void setOverlayVisible(boolean visible);

    void onStoryChanged(int position);
}
