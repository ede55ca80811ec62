package unnamed;

/** A tab of the editor whose change runs as a transition (ViewTagTransitionListener follows it). */
public class EditorTab {
    /** Told when the tab's transition starts, ends or is cancelled. */
    public interface TransitionListener {
        void onTransitionStart(EditorTab transition);

        void onTransitionEnd(EditorTab transition);

        void onTransitionCancel(EditorTab transition);
    }
}
