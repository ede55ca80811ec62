package unnamed;

/**
 * A row that shows a ChipViewModel's chips (ChipListHolder).
 */
public interface ChipListContract {
}
