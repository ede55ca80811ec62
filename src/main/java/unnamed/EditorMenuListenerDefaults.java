package unnamed;

/**
 * What an editor menu host answers when it does not say otherwise: its content can be edited.
 */
public final class EditorMenuListenerDefaults {

    public static boolean isEditable(EditorMenuListener listener) {
        return true;
    }
}
