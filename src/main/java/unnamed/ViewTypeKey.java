package unnamed;

/**
 * Declares a public constructor over a view type, layout id and model class.
 */
public class ViewTypeKey {

	public ViewTypeKey(int itemViewType, int layoutId, Class modelClass) {
	}
}
