package unnamed;

import android.view.View;

/**
 * A transition listener to set a tag on a view before and during the transition, and remove the tag after the
 * transition.
 */
public final class ViewTagTransitionListener implements EditorTab.TransitionListener {
    /**
     * Sets the tag when a transition starts and clears it to null when it ends; a cancel leaves
     * the tag set.
     */
    public final View view;
    public final ViewTag tag;

    /**
     * @param view The view to set the tag on.
     * @param tag  The tag to set on the view.
     */
    public ViewTagTransitionListener(View view, ViewTag tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onTransitionStart(EditorTab transition) {
        view.setTag(tag);
    }

    @Override
    public void onTransitionEnd(EditorTab transition) {
        view.setTag(null);
    }

    /**
     * Cancel does nothing, so the tag stays on the view until a later end.
     */
    @Override
    public void onTransitionCancel(EditorTab transition) {

    }
}
