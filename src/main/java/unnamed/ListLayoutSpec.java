/*
 * Layout spec for a list of 10 items, with fixed sizing values passed to LayoutSpec.
 */
package unnamed;

public final class ListLayoutSpec extends LayoutSpec {
    @Override // unnamed.LayoutSpec
    public int getLayoutId(int i) {
        // For the 10 items, indexes 0 through 8 get layout 156 and index 9 gets 155.
        return i <= 8 ? 156 : 155;
    }

    public ListLayoutSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override // unnamed.LayoutSpec
    public int getCount() {
        return 10;
    }
}
