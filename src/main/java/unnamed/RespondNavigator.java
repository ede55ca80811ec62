package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.CommentActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;

/**
 * Opens a respond at most once for the activity it was created for. The handled flag stops repeats
 * across resumes.
 */
public class RespondNavigator {

    /**
     * The respond model to handle
     */
    public RespondData respondData;
    /**
     * Indicate if a respond was already handled
     */
    public boolean handled;
    /**
     * Class name of the activity this respond was created for
     */
    public String activityClass;

    public RespondNavigator(@NonNull RespondData respondData, @NonNull BaseActivity activity) {
        this.respondData = respondData;
        // The class name is stored instead of the activity, and later compared by string.
        this.activityClass = activity.getClass().toString();
    }

    /**
     * Handles the current post respond if it exists.
     *
     * @param activity This respond activity to add the handler to.
     */
    public void handleRespond(BaseActivity activity, RespondHandler respondHandler) {

        if (activity == null)
            return;

        //if this is a comment activity it doesn't have a handler
        if (activity instanceof CommentActivity) {
            //Close the comment screen if it was opened to handle a respond
            if (activity.getIntent().getBooleanExtra("canHandledRespond", false)) {
                activity.finish();
            } else {
                if (!this.handled) {
                    this.handled = true;
                    openRespond(activity, respondData);
                }
            }
            return;
        }

        // A respond created from CommentActivity may be handled even when the current activity is
        // not resumed.
        boolean canHandleActivityResume = activityClass.equals(CommentActivity.class.toString());
        //only handle ui if we can
        if (!canHandleActivityResume && !activity.isResumed())
            return;

        //if we have handled it.. don't do it again
        if (this.handled)
            return;

        String classString = activity.getClass().toString();

        //If we are trying to handle a wrong respond
        if (this.respondData.getContentUid() == null || this.respondData.getCollection() == null || (!this.activityClass.equals(classString) && !this.activityClass.equals(CommentActivity.class.toString())))
            return;

        String collection = this.respondData.getCollection();

        //Never re-launch the same respond
        boolean openRespond = (collection.equals("BookChapters") && !(activity instanceof ReadBookActivity)) || collection.equals("Insights") && !(activity instanceof TopicDetailActivity);

        //won't try to re-open the browsable activity
        if (openRespond && (this.activityClass.equals(PreviewActivity.class.toString()) || this.activityClass.equals(CommentActivity.class.toString()))) {
            openRespond = false;
        }

        // Marked before any callback, so a declined confirmation is not asked again.
        this.handled = true;

        //Ask before leaving the current screen for the respond
        if (openRespond && respondHandler != null) {
            respondHandler.requestConfirmation(new Callback<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean openRespond) {
                    // openRespond can arrive as null, which is treated as declined.
                    if (Boolean.TRUE.equals(openRespond)) {
                        openRespond(activity, RespondNavigator.this.respondData);
                    }
                }
            });
        } else if (!openRespond && (respondHandler == null || (respondHandler.getContextUid() != null && respondHandler.getContextUid().equals(this.respondData.getContextUid())))) {
            if (respondHandler != null) {
                respondHandler.openContent(respondData.getContentUid());
            } else {
                openRespond(activity, respondData);
            }
        } else {
            openRespond(activity, respondData);
        }

    }

    /**
     * Opens the content the respond points to
     *
     * @param hostActivity This activity to open respond from
     * @param respondData        The respond data to navigate to
     */
    public static void openRespond(@NonNull HostActivity hostActivity, @Nullable RespondData respondData) {

        if (respondData == null)
            return;

        //Get the collection
        String collection = respondData.getCollection();

        // Throws NullPointerException when the collection is null. Unknown collections do nothing.
        switch (collection) {
            case "Insights":
                TopicDetailActivity.startWithRespond(hostActivity, respondData);
                break;
            case "BookChapters":
                ReadBookActivity.start(ReadBookActivity.createChapterBundle(respondData.getContentUid(), respondData), hostActivity);
                break;
        }

    }

    /**
     * The {@link RespondNavigator} delegates method call to this
     * interface
     *
     * @see RespondNavigator#handleRespond(BaseActivity, RespondHandler)
     */
    public interface RespondHandler {

        /**
         * Returns the context related to the current activity
         */
        @Nullable
        String getContextUid();

        /**
         * Opens a content related to the current activity
         *
         * @param contentUid ref to content data to open.
         * @see RespondNavigator#handleRespond(BaseActivity, RespondHandler)
         */
        void openContent(String contentUid);

        /**
         * Asks whether the respond should be opened from the current screen
         *
         * @param openRespondCallback Respond option to call when user decides to navigate
         */
        void requestConfirmation(Callback<Boolean> openRespondCallback);

    }

}
