package unnamed;

/**
 * A drawable that tells a listener when it is shown or hidden.
 */
public interface ObservableVisibilityDrawable {
}
