/*
 * Base iterator whose remove always throws, so subclasses only read.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
	@Override
	@Deprecated
	public final void remove() {
		throw new UnsupportedOperationException();
	}

}
