/*
 * Holds a scene's root view and exit action; getCurrentScene reads the scene stored in a
 * ViewGroup's tag under the current-scene id.
 */
package unnamed;

import android.view.ViewGroup;

public class Scene {

    public ViewGroup sceneRoot;

    public Runnable exitAction;

    public static Scene getCurrentScene(ViewGroup group) {
        // Returns null when no scene tag has been set on the group.
        return (Scene) group.getTag(TransitionIds.transition_current_scene);
    }
}
