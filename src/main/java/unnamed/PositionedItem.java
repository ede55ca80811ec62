/*
 * An immutable value pairing an owner with a column and row, all set once in the constructor.
 */
package unnamed;

public final class PositionedItem implements Positioned {
    public final Owner owner;
    public final int column;
    public final int row;

    public PositionedItem(Owner owner, int column, int row) {
        this.owner = owner;
        this.column = column;
        this.row = row;
    }

}
