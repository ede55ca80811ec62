package unnamed;

/**
 * Makes the presenter of a pager page of the given class from its saved data
 * (PagerViewModelFactory hands page creation to it).
 */
public interface PresenterProvider {
    SearchCallbacks create(Class pageClass, Object model);
}
