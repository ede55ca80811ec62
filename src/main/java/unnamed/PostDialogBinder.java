/*
 * Wires the five actions of the create dialog's view. Each click dismisses the dialog first and
 * then opens its screen. Post, question and insight start as activities from the main activity;
 * poll and slide are fragments that the main activity opens with no data.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.discussion.add_discussion.AddDiscussionActivity;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.paths.insight.add_insight.CreateInsightActivity;

/**
 * The "+" of the main bottom bar: write a post, ask a question, write an insight, create a poll
 * or create a slide.
 */
public class PostDialogBinder extends ReviewOptions.ViewBinder {
    public final MainActivity activity;

    public PostDialogBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, AppDialog dialog) {
        view.findViewById(R.id.createPost).setOnClickListener(v -> {
            dialog.dismiss();
            CreatePostActivity.startForResult(null, activity);
        });
        view.findViewById(R.id.askQuestion).setOnClickListener(v -> {
            dialog.dismiss();
            AddDiscussionActivity.start(activity, null);
        });
        view.findViewById(R.id.writeInsight).setOnClickListener(v -> {
            dialog.dismiss();
            CreateInsightActivity.launchForResult(activity, null);
        });
        view.findViewById(R.id.createPoll).setOnClickListener(v -> {
            dialog.dismiss();
            // Unlike the first three, the poll and slide screens open inside MainActivity through
            // openFragment rather than as activities of their own.
            activity.openFragment(CreatePollFragment.class, null);
        });
        view.findViewById(R.id.createSlide).setOnClickListener(v -> {
            dialog.dismiss();
            activity.openFragment(CreateSlideFragment.class, null);
        });
    }
}
