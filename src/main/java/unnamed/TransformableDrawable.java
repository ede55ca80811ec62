package unnamed;

/**
 * Marks a drawable that changes how its content is placed (rotated, scaled) when it draws.
 */
public interface TransformableDrawable {
}
