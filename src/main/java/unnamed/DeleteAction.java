package unnamed;

import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The post shown on the post screen was deleted: the lists that show it hear of it (the post,
 * marked for deletion, on the EventBus) and the screen closes.
 */
public class DeleteAction implements OnSuccessListener<Void> {
    public final PostDetailActivity activity;

    public DeleteAction(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        if (activity.viewModel.getPost() != null) EventBus.getDefault().post(activity.viewModel.getPost());
        activity.finish();
    }
}
