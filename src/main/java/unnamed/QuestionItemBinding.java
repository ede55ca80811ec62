/*
 * Holds the views of a question row and fills three of them from a QuestionModel. Views are looked
 * up by id in the constructor, so an id absent from the row leaves its field null; the avatar and
 * badge are grouped in UserHeaderViews. setQuestion writes the texts directly rather than through
 * dirty flags and requestRebind, so they show at once and the call belongs on the main thread.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;

/**
 * A question row (discussion_listitem_layout; the mapper makes DiscussionListitemLayoutBinding, which extends this). setQuestion shows the question's title, text and answer count.
 */
public abstract class QuestionItemBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final View referenceBar;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextViewRichDrawable statusView;
    public final ChipGroup tagsGroup;
    public final TextView authorName;
    public final ImageView menuButton;
    public final UserHeaderViews userHeader;
    /**
     * The question last passed to setQuestion, null included.
     */
    public QuestionModel item;

    public QuestionItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        contentLayout = root.findViewById(R.id.contentLayout);
        referenceBar = root.findViewById(R.id.referenceBar);
        titleText = root.findViewById(R.id.titleText);
        bodyText = root.findViewById(R.id.bodyText);
        statusView = root.findViewById(R.id.statusView);
        tagsGroup = root.findViewById(R.id.tagsGroup);
        authorName = root.findViewById(R.id.authorName);
        menuButton = root.findViewById(R.id.menuButton);
        // The header views are searched from the row root, not from a header sub-view.
        userHeader = new UserHeaderViews(root);
    }

    public void setQuestion(QuestionModel value) {
        item = value;
        // A null question clears title, body and status instead of leaving the previous question's
        // text in place.
        titleText.setText(value == null ? null : value.getTitle());
        bodyText.setText(value == null ? null : value.getDescription());
        // Example: a comments count of 3 gives "3 answers".
        statusView.setText(value == null ? null : value.getCommentsCount() + " answers");
    }

    /** The views of the userHeader part of the layout. */
    public static class UserHeaderViews {
        public final SimpleDraweeView avatar;
        public final ImageView badge;

        public UserHeaderViews(View root) {
            avatar = root.findViewById(R.id.avatar);
            badge = root.findViewById(R.id.badge);
        }
    }
}
