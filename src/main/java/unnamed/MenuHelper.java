package unnamed;

/**
 * The upvote bar's menu for the chapter being read, which the reading view model makes
 * (createMenuHelper) and the upvoting layout holds.
 */
public class MenuHelper {
}
