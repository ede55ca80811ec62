package unnamed;

import java.util.AbstractList;

/** List base that records whether the list may still be changed. */
public abstract class MutableMarker<E> extends AbstractList<E> {

    public boolean mutable = true;
}
