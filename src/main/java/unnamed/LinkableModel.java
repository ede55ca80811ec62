package unnamed;

/**
 * A model a share link resolves to; LinkToObject gives the object the link opens.
 */
public interface LinkableModel {
    Object LinkToObject();
}
