package unnamed;

import androidx.appcompat.widget.SearchView;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.publish.PublishChapterFragment;

/**
 * Filters the chapter list of the current tab by title as the query is typed.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final AddChapterActivity activity;

    public SearchQueryListener(AddChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The published tab searches the published list (the filter's search mode), any other
        // content tab the drafts.
        boolean published = activity.pagerAdapter.getFragment(activity.binding.viewPager.getCurrentItem()) instanceof PublishChapterFragment;
        activity.viewModel.filterChapters(newText, published);
        return true;
    }
}
