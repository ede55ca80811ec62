package unnamed;

import androidx.lifecycle.Observer;

/**
 * A comment list is about to be replaced by a fresh load (CommentViewModel's refresh trigger):
 * the positions and pending reply actions kept for the old rows no longer hold.
 */
public class CommentListObserver implements Observer<Void> {
    public final CommentAdapterController controller;

    public CommentListObserver(CommentAdapterController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Void unused) {
        controller.viewModel.getPositionByUid().clear();
        controller.viewModel.getPendingActions().clear();
    }
}
