package unnamed;

/**
 * Told when a comment page has been delivered to the list: the adapter drops its paging row.
 */
public class LoadStateCallback extends LoadListener<Void> {
    public final CommentAdapterController controller;

    public LoadStateCallback(CommentAdapterController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete() {
        if (controller.adapter != null) controller.adapter.postPageState(false);
    }
}
