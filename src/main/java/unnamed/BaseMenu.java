package unnamed;

/**
 * A menu whose items report clicks to a {@link MenuItemActionListener}.
 */
public interface BaseMenu {
}
