package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

/**
 * The question's options menu (edit, delete) on the discussion screen: a picked item goes to the
 * activity with the question it was opened for.
 */
public class QuestionMenuListener implements BottomSheetMenu.BottomSheetMenuListener {
    public final DiscussionDetailActivity activity;
    public final QuestionModel question;

    public QuestionMenuListener(DiscussionDetailActivity activity, QuestionModel question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        return activity.onMenuItemSelected(question, position, item, context);
    }
}
