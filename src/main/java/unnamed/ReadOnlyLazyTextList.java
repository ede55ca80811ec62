package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Read-only view of a LazyTextList; changes to the backing list show through. */
public class ReadOnlyLazyTextList extends AbstractList<String> implements LazyTextList, RandomAccess {

    public final LazyTextList list;

    public ReadOnlyLazyTextList(LazyTextList list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public LazyTextList getUnmodifiableView() {
        return this;
    }
}
