/*
 * Maps a list position to an int using the given adapter contract.
 */
package unnamed;

public interface ItemResolver<M> {
    int resolve(final int position, final AdapterContract<M> adapterContract);
}
