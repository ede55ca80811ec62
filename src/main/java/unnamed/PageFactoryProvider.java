package unnamed;

/**
 * An activity that makes the pages a page host doesn't know itself.
 */
public interface PageFactoryProvider {
    PageFactory getPageFactory();

    interface PageFactory {
        FragmentCallbacks createPage(Class<? extends BaseFragment> type, Object data, Class<? extends BaseFragment> hostClass);
    }
}
