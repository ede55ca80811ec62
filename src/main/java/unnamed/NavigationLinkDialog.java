package unnamed;

/**
 * The slide editor's link picker: the kinds of content a slide can link to, the chosen list
 * opening for a pick whose link comes back to the listener's fragment.
 */
public class NavigationLinkDialog extends MediaPicker {
    public MediaPicker.Host listener;

    /** Offers the kinds of content to link to (the sheet's title is given by its items). */
    public void show(String title) {
        show(listener);
    }
}
