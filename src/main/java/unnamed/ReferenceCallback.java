package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Where the comment box's reference picker opens from: the box's activity, which hands the picked
 * link back to the box (CommentBoxController.handleActivityResult).
 */
public class ReferenceCallback implements MediaPicker.Host {
    public final CommentBoxController controller;

    public ReferenceCallback(CommentBoxController controller) {
        this.controller = controller;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Context getContext() {
        return controller.getContext();
    }
}
