/*
 * Concrete vote bar binding. Every content setter goes through showContent, which stores the
 * shared content field and flags a rebind; executeBindings then writes that content's formatted
 * vote and comment counts. A click on a vote button passes the same content to whichever vote view
 * model is set, then redraws.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * The binding of upvoting_layout, the vote bar: it shows the vote and comment counts of the content
 * its page set last (model, book, chapter, comment, post or question), and its vote buttons vote on
 * that content through the page's vote view model; the menu helper is kept for the page's handlers.
 */
public class UpvotingLayoutBindingImpl extends UpvotingLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes into the bindings array that mapBindings fills. Index 0 is the root, which is
        // why the public constructor asks for five slots.
        sViewsWithIds.put(R.id.upvoteButton, 1);
        sViewsWithIds.put(R.id.votesCountText, 2);
        sViewsWithIds.put(R.id.downvoteButton, 3);
        sViewsWithIds.put(R.id.commentsCountText, 4);
    }

    public final View rootLayout;
    /** The content whose counts show. */
    public BaseFirestoreModel content;
    public long mDirtyFlags = -1L;

    public UpvotingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpvotingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: comments text (4), downvote (3), upvote
        // (1), votes text (2).
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // The vote buttons vote on the content shown, through the page's vote model.
        upvoteButton.setOnClickListener(v -> vote(v, true));
        downvoteButton.setOnClickListener(v -> vote(v, false));
        invalidateAll();
    }

    public final void vote(View view, boolean up) {
        // mVoteViewModel is used before mPostVoteViewModel. With neither set, or with no content
        // yet, a click does nothing.
        PostVoteViewModel votes = mVoteViewModel != null ? mVoteViewModel : mPostVoteViewModel;
        if (votes == null || content == null) return;
        if (up) votes.upvote(content, view.getContext());
        else votes.downvote(content, view.getContext());
        // The vote model has set the content's new count.
        showContent(content);
    }

    public final void showContent(BaseFirestoreModel content) {
        // The counts are not written here. Setting bit 1 makes the next executeBindings pass read
        // this field.
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setModel(BaseFirestoreModel model) {
        // Every content setter overwrites the shared content, so the last call wins. After
        // setPost(p) then setComment(c), the counts show c while mPost still holds p. Passing null
        // sends null text to both counts.
        mModel = model;
        showContent(model);
    }

    @Override
    public void setBookModel(BooksModel bookModel) {
        mBookModel = bookModel;
        showContent(bookModel);
    }

    @Override
    public void setChapter(BooksChaptersModel chapter) {
        mChapter = chapter;
        showContent(chapter);
    }

    @Override
    public void setComment(CommentModel comment) {
        mComment = comment;
        showContent(comment);
    }

    @Override
    public void setPost(UserPostModel post) {
        mPost = post;
        showContent(post);
    }

    @Override
    public void setQuestion(QuestionModel question) {
        mQuestion = question;
        showContent(question);
    }

    @Override
    public void setPostVoteViewModel(PostVoteViewModel postVoteViewModel) {
        // The view model setters schedule no rebind; they are read only when a button is clicked.
        mPostVoteViewModel = postVoteViewModel;
    }

    @Override
    public void setVoteViewModel(PostVoteViewModel voteViewModel) {
        mVoteViewModel = voteViewModel;
    }

    @Override
    public void setMenuHelper(MenuHelper menuHelper) {
        mMenuHelper = menuHelper;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with just bit 1, the only flag executeBindings checks.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base constructor got 0 local fields, so
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a showContent that arrives during the pass sets
            // the bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            // With no content, null text goes to both count views.
            BindingAdapters.setText(votesCountText, content == null ? null : content.formattedCount(content.getVotesCount()));
            BindingAdapters.setText(commentsCountText, content == null ? null : content.formattedCount(content.getCommentsCount()));
        }
    }
}
