package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;

/**
 * Opens pages in the main tab's pager (PathsFragment.getNavigator) for the lists shown in it.
 */
public interface MainNavigator {
    void openFragment(Class<? extends BaseFragment> page, Object data);

    /** Opens a home section's page: the related content of its title. */
    default void openSection(SectionBooksModel section) {
        openFragment(RelatedContentFragment.class, section.getTitle());
    }
}
