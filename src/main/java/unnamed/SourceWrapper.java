package unnamed;

/**
 * Exposes the values of a page layout as an indexed source.
 */
public class SourceWrapper implements IndexedSource {
    /**
     * The layout must be an IndexedPageLayout, since every accessor casts to it.
     */
    public final PageLayout layout;

    public SourceWrapper(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return ((IndexedPageLayout) layout).size();
    }

    @Override
    public int getCapacity() {
        return ((IndexedPageLayout) layout).store.capacity();
    }

    @Override
    public int getValueAt(int n) {
        // No bounds check here; n must be below the count.
        return ((IndexedPageLayout) layout).values[n];
    }
}
