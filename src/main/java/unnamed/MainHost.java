package unnamed;

/**
 * The main screen (MainActivity): the activity that holds the tabs and the side panels.
 */
public interface MainHost {
}
